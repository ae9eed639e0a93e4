package com.zenviro.bean;

/**
 * 说明：热销商品详细配置
 */

public class TopGoodsBean {
}

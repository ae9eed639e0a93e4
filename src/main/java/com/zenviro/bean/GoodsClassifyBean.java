package com.zenviro.bean;

/**
 * 说明：商品分类
 */

public class GoodsClassifyBean {
}

package com.zenviro.bean;

/**
 * 说明：商品培训
 */

public class CommodityTrainBean {
}

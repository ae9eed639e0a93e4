package com.zenviro.bean;

/**
 * 说明：商品邀约Bean
 */

public class OfferGoodsBean {
}

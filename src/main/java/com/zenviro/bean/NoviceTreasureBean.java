package com.zenviro.bean;

/**
 * 说明：新手宝典推荐商品
 */

public class NoviceTreasureBean {
}

package com.zenviro.bean;

/**
 * 说明：关注商品
 */

public class MemberGoodsBean {
}

package com.zenviro.bean;

/**
 * 说明：朋友圈热门商品
 */

public class FriendsCircleHGoodsBean {
}

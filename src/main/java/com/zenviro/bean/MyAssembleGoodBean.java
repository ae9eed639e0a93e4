package com.zenviro.bean;

/**
 * 说明：我的拼团详细列表商品信息
 */

public class MyAssembleGoodBean {
}

package com.zenviro.bean;

/**
 * 说明：退款单
 */

public class OrderRefundBean {
}

package com.zenviro.bean;

/**
 * 说明：收货地址
 */

public class ReceiveAddressBean {
}

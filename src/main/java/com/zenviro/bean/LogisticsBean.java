package com.zenviro.bean;

/**
 * 说明：物流
 */

public class LogisticsBean {
}

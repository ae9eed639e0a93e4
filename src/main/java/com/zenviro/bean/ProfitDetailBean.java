package com.zenviro.bean;

/**
 * 说明：收益明细
 */

public class ProfitDetailBean {
}

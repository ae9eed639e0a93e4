package com.zenviro.bean;

/**
 * 说明：充值积分
 */

public class MemberIntegralBean {
}

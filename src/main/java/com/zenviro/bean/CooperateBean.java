package com.zenviro.bean;

/**
 * 说明：合作洽谈
 */

public class CooperateBean {
}

package com.zenviro.bean;

/**
 * 说明：拼团个人Bean
 */

public class AssembleBean {
}

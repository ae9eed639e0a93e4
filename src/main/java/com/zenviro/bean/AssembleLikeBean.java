package com.zenviro.bean;

/**
 * 说明：大家还想拼
 */

public class AssembleLikeBean {
}

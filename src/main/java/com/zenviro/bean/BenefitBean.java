package com.zenviro.bean;

/**
 * 说明：微商收益
 */

public class BenefitBean {
}

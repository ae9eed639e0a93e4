package com.zenviro.bean;

/**
 * 说明：大礼包
 */

public class DaLiBaoBean {
}

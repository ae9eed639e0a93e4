package com.zenviro.bean;

/**
 * 说明：官方每日物料
 */

public class OfficialMaterialBean {
}

package com.zenviro.bean;

/**
 * 说明：邀约好友加入的实体类
 */

public class DailyUseBean {
}

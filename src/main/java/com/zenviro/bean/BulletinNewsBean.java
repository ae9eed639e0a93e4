package com.zenviro.bean;

/**
 * 说明：公告、活动消息的实体类
 */

public class BulletinNewsBean {
}

package com.zenviro.bean;

/**
 * 说明：cookie
 */

public class CookieBean {
}

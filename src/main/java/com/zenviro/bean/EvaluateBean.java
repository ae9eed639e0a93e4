package com.zenviro.bean;

/**
 * 说明：用户评论
 */

public class EvaluateBean {
}

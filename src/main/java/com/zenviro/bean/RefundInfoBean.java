package com.zenviro.bean;

/**
 * Memberrefund/get_refund_info result. No caller reads it and its fields are not known.
 */
public class RefundInfoBean {
}

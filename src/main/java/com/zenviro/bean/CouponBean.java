/*
 * Coupon holder that carries only a selection flag, false until setSelect changes it.
 */
package com.zenviro.bean;

/**
 * 说明：优惠券
 */

public class CouponBean {

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

/*
 * Carries two strings, pay_sn and payment_code, each null until its setter runs; nothing here
 * checks or formats them.
 */
package com.zenviro.bean;

public class OrderStepTwoBean {


    private String pay_sn;
    private String payment_code;

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getPayment_code() {
        return payment_code;
    }
}

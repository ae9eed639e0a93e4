/*
 * Models the pay step reply: one pay_info block holding the amount to pay and the payment serial,
 * both as text.
 */
package com.zenviro.bean;

/**
 * Memberbuy/pay result.
 */
public class OrderStepThreeBean {

    private PayInfoBean pay_info;

    public void setPay_info(PayInfoBean pay_info) {
        this.pay_info = pay_info;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public static class PayInfoBean {

        private String pay_amount;
        /**
         * Also a field of OrderInfoBeanDTO.OrderInfoBean, with the same name and type.
         */
        private String pay_sn;

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getPay_sn() {
            return pay_sn;
        }
    }
}

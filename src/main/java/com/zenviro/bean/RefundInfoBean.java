/*
 * Wraps one after-sales record under a single refund object. Callers reach every value through
 * getRefund() and then the record's getters.
 */
package com.zenviro.bean;

/**
 * Memberrefund/get_refund_info result: the after-sales record under "refund". Only the fields
 * ExchangeDetailsActivity shows are declared.
 */
public class RefundInfoBean {

    /**
     * Null until setRefund runs, so getRefund().getRefund_sn() throws NullPointerException when no
     * record was set.
     */
    private RefundBean refund;

    public RefundBean getRefund() {
        return refund;
    }

    public void setRefund(RefundBean refund) {
        this.refund = refund;
    }

    /**
     * Exposes getters only: no method of this class writes its fields, and unset fields read null
     * for text and 0 for ints.
     */
    public static class RefundBean {
        private String refund_sn;
        private String order_sn;
        private String refund_amount;
        private int refund_type;
        private String reason_info;
        private String buyer_message;
        private String seller_state_text;
        /**
         * admin_state is text here, unlike OrderReturnBean's int admin_state_v.
         */
        private String admin_state;
        private String add_time;
        private String goods_name;
        /**
         * goods_num is the only int besides refund_type; amounts and times stay text.
         */
        private int goods_num;

        public String getRefund_sn() {
            return refund_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        /**
         * 1 refund only, 2 return goods and refund.
         */
        public int getRefund_type() {
            return refund_type;
        }

        public String getReason_info() {
            return reason_info;
        }

        public String getBuyer_message() {
            return buyer_message;
        }

        public String getSeller_state_text() {
            return seller_state_text;
        }

        public String getAdmin_state() {
            return admin_state;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }
}

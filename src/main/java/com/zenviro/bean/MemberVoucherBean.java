/*
 * Holds the member's voucher list. Each entry has a title, an int price, a limit text, an end time
 * in Unix seconds, two state ints and a state text. Unlike the voucher class in GoodsDetailsBean,
 * which uses strings for price and date, this one holds numbers, so the two cannot stand in for
 * each other.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Membervoucher/voucher_list result.
 */
public class MemberVoucherBean {

    private List<VoucherInfoBean> voucher_list;

    public void setVoucher_list(List<VoucherInfoBean> voucher_list) {
        this.voucher_list = voucher_list;
    }

    public List<VoucherInfoBean> getVoucher_list() {
        return voucher_list;
    }

    /**
     * Same simple name as GoodsDetailsBean.VoucherInfoBean, so code that uses both must qualify
     * each one by its outer class.
     */
    public static class VoucherInfoBean {

        private String voucher_t_title;
        /**
         * An int here, whereas the detail-page voucher keeps its price as a string.
         */
        private int voucher_t_price;
        private String voucher_limit;
        /**
         * Unix seconds.
         */
        private long voucher_t_end_date;
        /**
         * A CouponStatus value.
         */
        private int voucher_state;
        /**
         * Text for the state, carried next to the numeric voucher_state; nothing here keeps the
         * two in step.
         */
        private String voucher_state_text;
        /**
         * A second state int, separate from voucher_state; this class does not relate the two.
         */
        private int voucher_t_state;

        public void setVoucher_t_title(String voucher_t_title) {
            this.voucher_t_title = voucher_t_title;
        }

        public String getVoucher_t_title() {
            return voucher_t_title;
        }

        public void setVoucher_t_price(int voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public int getVoucher_t_price() {
            return voucher_t_price;
        }

        public void setVoucher_limit(String voucher_limit) {
            this.voucher_limit = voucher_limit;
        }

        public String getVoucher_limit() {
            return voucher_limit;
        }

        public void setVoucher_t_end_date(long voucher_t_end_date) {
            this.voucher_t_end_date = voucher_t_end_date;
        }

        public long getVoucher_t_end_date() {
            return voucher_t_end_date;
        }

        public void setVoucher_state(int voucher_state) {
            this.voucher_state = voucher_state;
        }

        public int getVoucher_state() {
            return voucher_state;
        }

        public void setVoucher_state_text(String voucher_state_text) {
            this.voucher_state_text = voucher_state_text;
        }

        public String getVoucher_state_text() {
            return voucher_state_text;
        }

        public void setVoucher_t_state(int voucher_t_state) {
            this.voucher_t_state = voucher_t_state;
        }

        public int getVoucher_t_state() {
            return voucher_t_state;
        }
    }
}

/*
 * Models the return-list reply: a list of return records, each naming its order and refund by int
 * id, the goods and its count, an image field and the review state. All classes are plain holders
 * with getters and setters and no checks.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Return list result.
 */
public class OrderReturnBean {

    /**
     * Null until setReturn_list runs. The getter returns the same list instance the setter took.
     */
    private List<ReturnListBean> return_list;

    public void setReturn_list(List<ReturnListBean> return_list) {
        this.return_list = return_list;
    }

    public List<ReturnListBean> getReturn_list() {
        return return_list;
    }

    public static class ReturnListBean {

        /**
         * order_id and refund_id are separate ints. RefundInfoBean.RefundBean exposes refund_sn as
         * text instead.
         */
        private int order_id;
        private int refund_id;
        private String goods_name;
        private int goods_num;
        private String goods_img_360;
        /**
         * 1 pending review, 2 agreed, 3 not agreed.
         */
        private int admin_state_v;

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setRefund_id(int refund_id) {
            this.refund_id = refund_id;
        }

        public int getRefund_id() {
            return refund_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_img_360(String goods_img_360) {
            this.goods_img_360 = goods_img_360;
        }

        public String getGoods_img_360() {
            return goods_img_360;
        }

        /**
         * No range check, so any int is stored. E.g. 2 reads as agreed, while 0 or 4 pass through
         * unchanged.
         */
        public void setAdmin_state_v(int admin_state_v) {
            this.admin_state_v = admin_state_v;
        }

        public int getAdmin_state_v() {
            return admin_state_v;
        }
    }
}

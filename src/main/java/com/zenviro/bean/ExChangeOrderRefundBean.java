/*
 * Holds a refund list in which each RefundListBean pairs an order id and a refund id with a seller
 * state string and the goods in that refund. Each GoodsListBean under it gives only a name and an
 * image. Data only goes in through setters and out through getters, with no validation, so ids
 * missing from the data stay 0.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Refund list result.
 */
public class ExChangeOrderRefundBean {

    private List<RefundListBean> refund_list;

    public void setRefund_list(List<RefundListBean> refund_list) {
        this.refund_list = refund_list;
    }

    public List<RefundListBean> getRefund_list() {
        return refund_list;
    }

    public static class RefundListBean {

        private int order_id;
        /**
         * A separate int from order_id; nothing here ties the two together or makes either one
         * unique across the list.
         */
        private int refund_id;
        /**
         * Kept as a string, so any state value, numeric or not, is carried without conversion.
         */
        private String seller_state;
        private List<GoodsListBean> goods_list;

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

        public void setSeller_state(String seller_state) {
            this.seller_state = seller_state;
        }

        public String getSeller_state() {
            return seller_state;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * One goods item of a refund: only a name and an image, with no price or quantity in this
         * shape.
         */
        public static class GoodsListBean {

            private String goods_name;
            private String goods_img_360;

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_img_360(String goods_img_360) {
                this.goods_img_360 = goods_img_360;
            }

            public String getGoods_img_360() {
                return goods_img_360;
            }
        }
    }
}

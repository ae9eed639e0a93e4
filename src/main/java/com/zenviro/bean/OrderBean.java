/*
 * Models the order-list reply as three nested levels: groups, the orders in each group, and the
 * goods lines of each order. Callers walk order_group_list, then each group's order_list, then
 * each order's extend_order_goods. Every level is a plain list with a getter and setter and no
 * checks. Numeric codes are ints and prices stay as text.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Memberorder/order_list result.
 */
public class OrderBean {

    /**
     * Null until setOrder_group_list runs. The getter returns the very list the setter received,
     * so a caller that edits it edits the bean's data.
     */
    private List<OrderGroupListBean> order_group_list;

    public void setOrder_group_list(List<OrderGroupListBean> order_group_list) {
        this.order_group_list = order_group_list;
    }

    public List<OrderGroupListBean> getOrder_group_list() {
        return order_group_list;
    }

    /**
     * A group wraps only order_list, so every order is reached through two loops: groups, then
     * orders.
     */
    public static class OrderGroupListBean {

        private List<OrderListBean> order_list;

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {

            /**
             * Two identifiers are kept: order_id as an int and order_sn as text, both stored as
             * given.
             */
            private int order_id;
            private String order_sn;
            /**
             * 10 unpaid, 20 paid, 30 shipped, 40 received.
             */
            private int order_state;
            /**
             * Text shown beside the numeric order_state. Nothing here keeps the two in step, so
             * calling the setter on one leaves the other as it was.
             */
            private String state_desc;
            /**
             * 1 = evaluated.
             */
            private int evaluation_state;
            private boolean if_lock;
            private List<ExtendOrderGoodsBean> extend_order_goods;

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            /**
             * Stored with no range check. E.g. 20 with evaluation_state 0 reads as paid and not
             * evaluated, while a value such as 50 passes through unchanged.
             */
            public void setOrder_state(int order_state) {
                this.order_state = order_state;
            }

            public int getOrder_state() {
                return order_state;
            }

            public void setState_desc(String state_desc) {
                this.state_desc = state_desc;
            }

            public String getState_desc() {
                return state_desc;
            }

            public void setEvaluation_state(int evaluation_state) {
                this.evaluation_state = evaluation_state;
            }

            public int getEvaluation_state() {
                return evaluation_state;
            }

            public void setIf_lock(boolean if_lock) {
                this.if_lock = if_lock;
            }

            /**
             * Boolean property read through the is prefix; an unset field reads false.
             */
            public boolean isIf_lock() {
                return if_lock;
            }

            public void setExtend_order_goods(List<ExtendOrderGoodsBean> extend_order_goods) {
                this.extend_order_goods = extend_order_goods;
            }

            public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                return extend_order_goods;
            }

            /**
             * One goods line of an order: goods_num is an int count while goods_pay_price stays
             * text, e.g. "12.50".
             */
            public static class ExtendOrderGoodsBean {

                private int goods_id;
                private String goods_name;
                private int goods_num;
                private String goods_pay_price;
                private String goods_image_url;

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getGoods_id() {
                    return goods_id;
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

                public void setGoods_pay_price(String goods_pay_price) {
                    this.goods_pay_price = goods_pay_price;
                }

                public String getGoods_pay_price() {
                    return goods_pay_price;
                }

                public void setGoods_image_url(String goods_image_url) {
                    this.goods_image_url = goods_image_url;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }
            }
        }
    }
}

/*
 * Models the order-detail reply: one order_info object carrying the order's identifiers, amount,
 * state codes, shipping and payment text, the receiver block and the goods lines. Data nests
 * order_info, then extend_order_common, then reciver_infoa for the receiver's phone and address,
 * and order_info, then goods_list for each goods line. Every class is a mutable holder with
 * matching getters and setters and no validation. Amounts and prices are kept as text.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Memberorder/order_info result.
 */
public class OrderInfoBeanDTO {

    /**
     * Null until setOrder_info runs. A chain such as
     * getOrder_info().getExtend_order_common().getReciver_infoa().getAddress() dereferences three
     * objects, and each of them may be null.
     */
    private OrderInfoBean order_info;

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {

        /**
         * order_sn and pay_sn are separate text identifiers. OrderStepThreeBean.PayInfoBean
         * carries a pay_sn field with the same name and type.
         */
        private String order_sn;
        private String pay_sn;
        private String order_amount;
        /**
         * 10 unpaid, 20 paid, 30 shipped, 40 received.
         */
        private int order_state;
        /**
         * 1 = evaluated.
         */
        private int evaluation_state;
        private String shipping_code;
        /**
         * Both are kept as text with no parsing or format check.
         */
        private String payment_time;
        /**
         * Null until set, like goods_list. A reader walking to the receiver's phone must check it
         * first.
         */
        private ExtendOrderCommonBean extend_order_common;
        private List<GoodsListBean> goods_list;

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        /**
         * No range check is made. E.g. order_state 40 with evaluation_state 1 reads as received
         * and evaluated.
         */
        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setEvaluation_state(int evaluation_state) {
            this.evaluation_state = evaluation_state;
        }

        public int getEvaluation_state() {
            return evaluation_state;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setExtend_order_common(ExtendOrderCommonBean extend_order_common) {
            this.extend_order_common = extend_order_common;
        }

        public ExtendOrderCommonBean getExtend_order_common() {
            return extend_order_common;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Receiver block: reciver_name sits at this level while phone and address sit one level
         * down in reciver_infoa, so showing all three needs both levels.
         */
        public static class ExtendOrderCommonBean {

            private String reciver_name;
            /**
             * The key is spelled reciver_infoa, as the callers' getter is.
             */
            private ReciverInfoBean reciver_infoa;

            public void setReciver_name(String reciver_name) {
                this.reciver_name = reciver_name;
            }

            public String getReciver_name() {
                return reciver_name;
            }

            public void setReciver_infoa(ReciverInfoBean reciver_infoa) {
                this.reciver_infoa = reciver_infoa;
            }

            public ReciverInfoBean getReciver_infoa() {
                return reciver_infoa;
            }

            public static class ReciverInfoBean {

                private String mob_phone;
                private String address;

                public void setMob_phone(String mob_phone) {
                    this.mob_phone = mob_phone;
                }

                public String getMob_phone() {
                    return mob_phone;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getAddress() {
                    return address;
                }
            }
        }

        public static class GoodsListBean {

            /**
             * rec_id and goods_id are separate ints. goods_id is the field name also used by the
             * goods types in OrderBean and SeckillBean.
             */
            private int rec_id;
            private int goods_id;
            private String goods_name;
            /**
             * No line total is stored. It would come from parsing goods_price, e.g. "12.50" with
             * goods_num 2 gives 25.0.
             */
            private String goods_price;
            private int goods_num;
            private String image_url;
            /**
             * "0" while no after-sale request exists; callers compare it with equals("0").
             */
            private String refund;

            public void setRec_id(int rec_id) {
                this.rec_id = rec_id;
            }

            public int getRec_id() {
                return rec_id;
            }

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

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getImage_url() {
                return image_url;
            }

            /**
             * Kept as text rather than an int, so "0" and "00" are different values to an equals
             * test.
             */
            public void setRefund(String refund) {
                this.refund = refund;
            }

            public String getRefund() {
                return refund;
            }
        }
    }
}

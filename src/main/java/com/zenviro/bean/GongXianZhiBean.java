/*
 * Holds a list of ListBean records, each tying an order (id and order_sn) and a member to a money
 * amount, a remark, a valid flag and a loosely typed is_huoli value. The outer class only stores
 * the list, and all reading is left to callers through plain accessors.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * 说明：贡献值
 */

public class GongXianZhiBean {


    /**
     * Null until setList is called; the same list reference is returned, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Field names match the sample keys below, apart from orderinviter_member_name, which the
     * sample lacks and which stays null if never set.
     */
    public static class ListBean {
        /**
         * orderinviter_id : 17
         * orderinviter_order_id : 2927
         * orderinviter_member_id : 10086
         * orderinviter_money : 4.10
         * orderinviter_remark : 订单完成, 返还贡献值经验4.10 注册日期：0
         * orderinviter_order_sn : 1118215387431024
         * orderinviter_valid : 1
         * is_huoli : [["贡献值，","获得贡献值，","2.05"],["经验，","获得经验，","2.05"]]
         */

        private int orderinviter_id;
        private int orderinviter_order_id;
        private int orderinviter_member_id;
        /**
         * Text, as in the sample value 4.10, so the two decimal places survive; arithmetic needs
         * it parsed first.
         */
        private String orderinviter_money;
        private String orderinviter_remark;
        private String orderinviter_member_name;
        private String orderinviter_order_sn;
        /**
         * Kept as an int; the sample shows 1, and a missing value reads as 0.
         */
        private int orderinviter_valid;
        /**
         * Declared Object, so callers get no static type and must check and cast it; in the sample
         * it is an array of three-string arrays, the last item being a number written as text.
         */
        private Object is_huoli;


        public int getOrderinviter_id() {
            return orderinviter_id;
        }

        public void setOrderinviter_id(int orderinviter_id) {
            this.orderinviter_id = orderinviter_id;
        }

        public int getOrderinviter_order_id() {
            return orderinviter_order_id;
        }

        public void setOrderinviter_order_id(int orderinviter_order_id) {
            this.orderinviter_order_id = orderinviter_order_id;
        }

        public int getOrderinviter_member_id() {
            return orderinviter_member_id;
        }

        public void setOrderinviter_member_id(int orderinviter_member_id) {
            this.orderinviter_member_id = orderinviter_member_id;
        }

        public String getOrderinviter_money() {
            return orderinviter_money;
        }

        public void setOrderinviter_money(String orderinviter_money) {
            this.orderinviter_money = orderinviter_money;
        }

        public String getOrderinviter_remark() {
            return orderinviter_remark;
        }

        public void setOrderinviter_remark(String orderinviter_remark) {
            this.orderinviter_remark = orderinviter_remark;
        }

        public String getOrderinviter_member_name() {
            return orderinviter_member_name;
        }

        public void setOrderinviter_member_name(String orderinviter_member_name) {
            this.orderinviter_member_name = orderinviter_member_name;
        }

        public String getOrderinviter_order_sn() {
            return orderinviter_order_sn;
        }

        public void setOrderinviter_order_sn(String orderinviter_order_sn) {
            this.orderinviter_order_sn = orderinviter_order_sn;
        }

        public int getOrderinviter_valid() {
            return orderinviter_valid;
        }

        public void setOrderinviter_valid(int orderinviter_valid) {
            this.orderinviter_valid = orderinviter_valid;
        }

        public Object getIs_huoli() {
            return is_huoli;
        }

        public void setIs_huoli(Object is_huoli) {
            this.is_huoli = is_huoli;
        }
    }
}

/*
 * Wraps a single ListBean holding four int counters named as in the sample record; the outer bean
 * only stores that reference.
 */
package com.zenviro.bean;

/**
 * 说明：订单状态数量
 */

public class OrderNumBean {


    /**
     * list : {"daifukuan":0,"daifahhuo":0,"daishouuo":0,"daipinjia":1}
     */

    private ListBean list;

    /**
     * Null until setList is called, so chaining getList().getDaifukuan() on an unfilled bean
     * throws NullPointerException.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Each counter is a primitive int, so a key missing from the data reads as 0 and cannot be
     * told apart from a real zero.
     */
    public static class ListBean {
        /**
         * daifukuan : 0
         * daifahhuo : 0
         * daishouuo : 0
         * daipinjia : 1
         */

        private int daifukuan;
        private int daifahhuo;
        private int daishouuo;
        private int daipinjia;

        public int getDaifukuan() {
            return daifukuan;
        }

        public void setDaifukuan(int daifukuan) {
            this.daifukuan = daifukuan;
        }

        public int getDaifahhuo() {
            return daifahhuo;
        }

        public void setDaifahhuo(int daifahhuo) {
            this.daifahhuo = daifahhuo;
        }

        public int getDaishouuo() {
            return daishouuo;
        }

        public void setDaishouuo(int daishouuo) {
            this.daishouuo = daishouuo;
        }

        public int getDaipinjia() {
            return daipinjia;
        }

        public void setDaipinjia(int daipinjia) {
            this.daipinjia = daipinjia;
        }
    }
}

/*
 * Holds a favorites response as a list of FavoritesListBean rows, each a goods entry with id,
 * name, prices, image fields, store id and favorite id. FavoritesInfo and its subclass
 * FavoritesInfoBean model a separate, more detailed favorite log record. The outer class holds no
 * field of either type, so they are filled only where other code uses them directly. Every member
 * is a plain field with snake_case accessors named after the record keys.
 */
package com.zenviro.bean;

import java.util.List;

public class FavoritesBean {


    /**
     * Stays null until setFavorites_list is called; the getter and setter pass the same list
     * reference through, so edits made by a caller are seen by every holder of this bean.
     */
    private List<FavoritesListBean> favorites_list;

    public List<FavoritesListBean> getFavorites_list() {
        return favorites_list;
    }

    public void setFavorites_list(List<FavoritesListBean> favorites_list) {
        this.favorites_list = favorites_list;
    }

    /**
     * Flat favorite log record; every id and fav_time are int, so a missing value reads as 0,
     * while the price is kept as the text log_price.
     */
    public static class FavoritesInfo {
        private int log_id;
        private int member_id;
        private String member_name;
        private int fav_id;
        private String fav_type;
        private int fav_time;
        private int store_id;
        private String store_name;
        private int sc_id;
        private String goods_name;
        private String goods_image;
        private int gc_id;
        private String log_price;
        private String log_msg;

        public void setLog_id(int log_id) {
            this.log_id = log_id;
        }

        public int getLog_id() {
            return log_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setFav_id(int fav_id) {
            this.fav_id = fav_id;
        }

        public int getFav_id() {
            return fav_id;
        }

        public void setFav_type(String fav_type) {
            this.fav_type = fav_type;
        }

        public String getFav_type() {
            return fav_type;
        }

        public void setFav_time(int fav_time) {
            this.fav_time = fav_time;
        }

        public int getFav_time() {
            return fav_time;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setSc_id(int sc_id) {
            this.sc_id = sc_id;
        }

        public int getSc_id() {
            return sc_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGc_id(int gc_id) {
            this.gc_id = gc_id;
        }

        public int getGc_id() {
            return gc_id;
        }

        public void setLog_price(String log_price) {
            this.log_price = log_price;
        }

        public String getLog_price() {
            return log_price;
        }

        public void setLog_msg(String log_msg) {
            this.log_msg = log_msg;
        }

        public String getLog_msg() {
            return log_msg;
        }
    }

    /**
     * Inherits all FavoritesInfo fields and also wraps a second FavoritesInfo in favorites_info,
     * so the inherited getters read this object's own copy and never look inside the wrapped one;
     * favorites_info stays null until set.
     */
    public static class FavoritesInfoBean extends FavoritesInfo {
        private FavoritesInfo favorites_info;

        public void setFavorites_info(FavoritesInfo favorites_info) {
            this.favorites_info = favorites_info;
        }

        public FavoritesInfo getFavorites_info() {
            return favorites_info;
        }
    }

    /**
     * One favorited goods row, with field names spelled as in the sample record below.
     */
    public static class FavoritesListBean {
        /**
         * goods_id : 1172
         * goods_name : 扬子氮化锆电池
         * goods_price : 899.0
         * goods_image : e0e54636163bbbe3_60.jpg
         * store_id : 1
         * goods_marketprice : 1999.00
         * fav_id : 1203
         * fav_time : 1550829046
         */

        private int goods_id;
        private String goods_name;
        /**
         * Numeric price, while goods_marketprice stays text such as 1999.00 in the sample, so
         * comparing the two needs the market price parsed first.
         */
        private double goods_price;
        private String goods_image;
        private int store_id;
        private String goods_marketprice;
        private int fav_id;
        /**
         * Not in the sample record and kept apart from goods_image, which the sample gives as a
         * bare file name, so it stays null when the data lacks it.
         */
        private String goods_image_url;
        /**
         * Text here but int in FavoritesInfo; the sample shows a number, so any code copying one
         * class into the other must convert it.
         */
        private String fav_time;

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

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setFav_id(int fav_id) {
            this.fav_id = fav_id;
        }

        public int getFav_id() {
            return fav_id;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getFav_time() {
            return fav_time;
        }

        public void setFav_time(String fav_time) {
            this.fav_time = fav_time;
        }
    }


}

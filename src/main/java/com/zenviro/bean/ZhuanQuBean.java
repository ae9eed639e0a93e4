/*
 * Wraps one list of goods entries. Each ListBean holds an item's id, name, two prices, image and a
 * count, all set and read through plain accessors with no checks. Field names keep their
 * underscores and the accessors follow them, as in getGoods_id, so renaming a field changes the
 * names callers use.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * One entry of goods/zhuanqu_list (the result is a list of these).
 */
public class ZhuanQuBean {

    /**
     * Null until setList is called; callers must check it before iterating.
     */
    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int goods_id;
        private String goods_name;
        /**
         * Both prices are strings, unlike the int id and yigou, so any arithmetic needs parsing by
         * the caller.
         */
        private String goods_price;
        private String xianshi_price;
        private String image_url;
        private int yigou;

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

        public void setXianshi_price(String xianshi_price) {
            this.xianshi_price = xianshi_price;
        }

        public String getXianshi_price() {
            return xianshi_price;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setYigou(int yigou) {
            this.yigou = yigou;
        }

        public int getYigou() {
            return yigou;
        }
    }
}

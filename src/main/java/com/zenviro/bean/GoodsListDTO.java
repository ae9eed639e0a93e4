/*
 * Holds a goods list reply shared by several list screens. GoodsClassListBean extends this class
 * without adding members, so both results parse into the same GoodsListBean items. Each item has
 * an id, a name, a jingle, prices, an image URL and a sales count, so a change here also changes
 * what GoodsClassListBean carries.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * goods/goods_list (home, search, "you may like") and goods/sj_goods_list result; GoodsClassListBean
 * is the same result for categories and gift packs.
 */
public class GoodsListDTO {

    private List<GoodsListBean> goods_list;

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Static nested, so other classes refer to it as GoodsListDTO.GoodsListBean; it is the item
     * type of both list results.
     */
    public static class GoodsListBean {

        private int goods_id;
        private String goods_name;
        private String goods_jingle;
        /**
         * Only shown as text, so a number or a string from the server both fit.
         */
        private String goods_price;
        /**
         * The market price is a string as well, unlike goods_salenum, which is an int.
         */
        private String goods_marketprice;
        private String goods_image_url;
        /**
         * Reads as 0 when the count is absent.
         */
        private int goods_salenum;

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

        public void setGoods_jingle(String goods_jingle) {
            this.goods_jingle = goods_jingle;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_salenum(int goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }
    }
}

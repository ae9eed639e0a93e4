/*
 * Holds browse history as a list of goods entries, each with an id, a name, an image URL, market
 * and promotion prices, and a browse time text. Prices and time are strings, so nothing here
 * parses or formats them. A reader that needs a number must convert it itself, and an unset field
 * is null.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * membergoodsbrowse/browse_list result.
 */
public class FoodPrintBean {

    private List<GoodsbrowseListBean> goodsbrowse_list;

    public void setGoodsbrowse_list(List<GoodsbrowseListBean> goodsbrowse_list) {
        this.goodsbrowse_list = goodsbrowse_list;
    }

    public List<GoodsbrowseListBean> getGoodsbrowse_list() {
        return goodsbrowse_list;
    }

    public static class GoodsbrowseListBean {

        private int goods_id;
        private String goods_name;
        private String goods_image_url;
        /**
         * Two prices are kept side by side; this class leaves the choice of which one to show to
         * the reader.
         */
        private String goods_marketprice;
        private String goods_promotion_price;
        /**
         * Already text, not a timestamp, unlike the Unix-second longs kept by other beans in this
         * package.
         */
        private String browsetime_text;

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

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_promotion_price(String goods_promotion_price) {
            this.goods_promotion_price = goods_promotion_price;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public void setBrowsetime_text(String browsetime_text) {
            this.browsetime_text = browsetime_text;
        }

        public String getBrowsetime_text() {
            return browsetime_text;
        }
    }
}

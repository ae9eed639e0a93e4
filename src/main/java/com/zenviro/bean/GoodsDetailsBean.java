/*
 * Holds one goods detail reply: core info in GoodsInfoBean, an image string, a favourite flag,
 * recommended goods, evaluation counts and a voucher list. The outer class and all four nested
 * classes implement Serializable so the whole graph can travel through putSerializable. Any field
 * added must itself be serializable, or writing the bean fails with NotSerializableException; the
 * same holds for the runtime objects stored in spec_name and spec_value. No class declares
 * serialVersionUID, so the runtime derives one from each class's shape, and changing fields
 * changes it.
 */
package com.zenviro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * goods/goods_detail result. The whole bean is put in fragment arguments with putSerializable.
 */
public class GoodsDetailsBean implements Serializable {

    /**
     * Null when the reply lacks it, so a reader of any goods field must check the object first.
     */
    private GoodsInfoBean goods_info;
    /**
     * Comma-separated image URLs.
     */
    private String goods_image;
    /**
     * Primitive, so an absent flag reads as false; its getter is getIs_favorate rather than an
     * is-prefixed name.
     */
    private boolean is_favorate;
    /**
     * Recommended goods; each GoodsCommendListBean item carries goods_price and goods_marketprice
     * but no promotion price.
     */
    private List<GoodsCommendListBean> goods_commend_list;
    /**
     * Evaluation counts by grade, held in GoodsEvaluateInfoBean.
     */
    private GoodsEvaluateInfoBean goods_evaluate_info;
    /**
     * Vouchers offered for this goods; the element type must stay Serializable for the same reason
     * as the outer class.
     */
    private List<VoucherInfoBean> voucher;

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setIs_favorate(boolean is_favorate) {
        this.is_favorate = is_favorate;
    }

    public boolean getIs_favorate() {
        return is_favorate;
    }

    public void setGoods_commend_list(List<GoodsCommendListBean> goods_commend_list) {
        this.goods_commend_list = goods_commend_list;
    }

    public List<GoodsCommendListBean> getGoods_commend_list() {
        return goods_commend_list;
    }

    public void setGoods_evaluate_info(GoodsEvaluateInfoBean goods_evaluate_info) {
        this.goods_evaluate_info = goods_evaluate_info;
    }

    public GoodsEvaluateInfoBean getGoods_evaluate_info() {
        return goods_evaluate_info;
    }

    public void setVoucher(List<VoucherInfoBean> voucher) {
        this.voucher = voucher;
    }

    public List<VoucherInfoBean> getVoucher() {
        return voucher;
    }

    /**
     * Core fields of the goods. Prices are strings so they can be shown as sent, and goods_freight
     * is the one field whose parse step is noted.
     */
    public static class GoodsInfoBean implements Serializable {

        private int goods_id;
        private String goods_name;
        private String goods_jingle;
        /**
         * Three prices are kept (goods_price, goods_promotion_price and goods_marketprice), and
         * this class does not choose between them.
         */
        private String goods_price;
        private String goods_promotion_price;
        private String goods_marketprice;
        /**
         * An int count that reads as 0 when absent.
         */
        private int goods_salenum;
        /**
         * Numeric text such as "0.00"; callers parse it with Float.valueOf.
         */
        private String goods_freight;
        private String transport_title;
        /**
         * A JSON object {spec id: name} or null. Gson fills it as a map, and callers parse its
         * toString() again with Gson.
         */
        private Object spec_name;
        /**
         * A JSON object {spec id: {value id: value}}, read the same way as spec_name.
         */
        private Object spec_value;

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

        public void setGoods_promotion_price(String goods_promotion_price) {
            this.goods_promotion_price = goods_promotion_price;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_salenum(int goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public void setTransport_title(String transport_title) {
            this.transport_title = transport_title;
        }

        public String getTransport_title() {
            return transport_title;
        }

        public void setSpec_name(Object spec_name) {
            this.spec_name = spec_name;
        }

        /**
         * Returns the stored object unchanged with static type Object, so a caller must cast it or
         * re-parse it, as nothing here narrows the type.
         */
        public Object getSpec_name() {
            return spec_name;
        }

        public void setSpec_value(Object spec_value) {
            this.spec_value = spec_value;
        }

        public Object getSpec_value() {
            return spec_value;
        }
    }

    /**
     * A recommended goods entry; it is Serializable because it sits inside goods_commend_list of a
     * serialized GoodsDetailsBean.
     */
    public static class GoodsCommendListBean implements Serializable {

        private int goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_marketprice;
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
    }

    /**
     * Four independent counts. Nothing checks that all equals good + normal + bad: 10 = 6 + 3 + 1
     * holds only if the data says so.
     */
    public static class GoodsEvaluateInfoBean implements Serializable {

        private int all;
        private int good;
        private int normal;
        private int bad;

        public void setAll(int all) {
            this.all = all;
        }

        public int getAll() {
            return all;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getGood() {
            return good;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getNormal() {
            return normal;
        }

        public void setBad(int bad) {
            this.bad = bad;
        }

        public int getBad() {
            return bad;
        }
    }

    /**
     * Voucher shown on the detail page. It differs from MemberVoucherBean.VoucherInfoBean, where
     * the price is an int and the end date a long; here both are strings.
     */
    public static class VoucherInfoBean implements Serializable {

        /**
         * The only numeric field of this voucher, reading 0 when absent.
         */
        private int voucher_t_id;
        private String voucher_t_title;
        private String voucher_title;
        /**
         * Kept as text like the price and the end date; nothing here compares it with a goods
         * price.
         */
        private String voucher_t_limit;
        /**
         * Only shown as text.
         */
        private String voucher_t_price;
        /**
         * Shown as it comes.
         */
        private String voucher_t_end_date;

        public void setVoucher_t_id(int voucher_t_id) {
            this.voucher_t_id = voucher_t_id;
        }

        public int getVoucher_t_id() {
            return voucher_t_id;
        }

        public void setVoucher_t_title(String voucher_t_title) {
            this.voucher_t_title = voucher_t_title;
        }

        public String getVoucher_t_title() {
            return voucher_t_title;
        }

        public void setVoucher_title(String voucher_title) {
            this.voucher_title = voucher_title;
        }

        public String getVoucher_title() {
            return voucher_title;
        }

        public void setVoucher_t_limit(String voucher_t_limit) {
            this.voucher_t_limit = voucher_t_limit;
        }

        public String getVoucher_t_limit() {
            return voucher_t_limit;
        }

        public void setVoucher_t_price(String voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public String getVoucher_t_price() {
            return voucher_t_price;
        }

        public void setVoucher_t_end_date(String voucher_t_end_date) {
            this.voucher_t_end_date = voucher_t_end_date;
        }

        public String getVoucher_t_end_date() {
            return voucher_t_end_date;
        }
    }
}

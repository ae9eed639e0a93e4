/*
 * Holds voucher data as plain mutable beans: an outer wrapper carrying a list of voucher
 * templates, a nested template type, and a nested voucher type that extends the template. Because
 * of that inheritance, one voucher object carries its own voucher_* fields plus every inherited
 * voucher_t_* field. No method computes or validates anything: each setter stores its argument as
 * given and each getter returns the stored value. Int fields therefore read 0, and String or List
 * fields read null, until they are set. The types share no state and need no call order, and
 * nothing links a voucher's fields to the matching template fields.
 */
package com.zenviro.bean;

import java.util.List;

public class VoucherBean {

    /**
     * Holds the list reference passed to the setter rather than a copy, so a later change made
     * through either reference is seen through both. It stays null until the setter runs, so code
     * that iterates it must allow for null.
     */
    private List<VoucherTemplateInfoBean> voucher_list;


    public void setVoucher_list(List<VoucherTemplateInfoBean> voucher_list) {
        this.voucher_list = voucher_list;
    }

    public List<VoucherTemplateInfoBean> getVoucher_list() {
        return voucher_list;
    }

    /**
     * Static nested type, so instances need no outer VoucherBean and can be created and filled on
     * their own. It is also the superclass of VoucherInfoBean, so any field added here appears on
     * every voucher as well.
     */
    public static class VoucherTemplateInfoBean {

        /**
         * This and the other int fields below default to 0, so a 0 read back cannot be told apart
         * from a value that was never set.
         */
        private int voucher_t_id;
        private String voucher_t_title;
        private String voucher_t_desc;
        /**
         * Start and end dates are plain int values, so whatever unit the source uses must fit the
         * signed 32-bit range, at most 2147483647. No ordering between start and end is checked.
         */
        private int voucher_t_start_date;
        private int voucher_t_end_date;
        /**
         * Price is an int while the limit beside it is a String, so the limit keeps whatever text
         * it was given and is never parsed or compared with the price here.
         */
        private int voucher_t_price;
        private String voucher_t_limit;
        private int voucher_t_store_id;
        private String voucher_t_storename;
        private int voucher_t_sc_id;
        private int voucher_t_creator_id;
        private int voucher_t_state;
        /**
         * Total, giveout and used are three independent counters and the setters keep no relation
         * between them. For example, a total of 100 with a giveout of 120 is stored exactly as
         * given.
         */
        private int voucher_t_total;
        private int voucher_t_giveout;
        private int voucher_t_used;
        private int voucher_t_add_date;
        private int voucher_t_quotaid;
        private int voucher_t_points;
        private int voucher_t_eachlimit;
        private String voucher_t_styleimg;
        private String voucher_t_customimg;
        private int voucher_t_recommend;
        private int voucher_t_gettype;
        private int guigoods_id;
        /**
         * Text form of the end date, kept beside the int voucher_t_end_date. Setting one never
         * updates the other, so a caller that changes the int date must also reset this text if
         * both are shown.
         */
        private String voucher_t_end_date_text;

        /**
         * Every accessor in this type is a direct field assignment or read with no conversion, so
         * a getter returns the last value passed to its setter.
         */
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

        public void setVoucher_t_desc(String voucher_t_desc) {
            this.voucher_t_desc = voucher_t_desc;
        }

        public String getVoucher_t_desc() {
            return voucher_t_desc;
        }

        public void setVoucher_t_start_date(int voucher_t_start_date) {
            this.voucher_t_start_date = voucher_t_start_date;
        }

        public int getVoucher_t_start_date() {
            return voucher_t_start_date;
        }

        public void setVoucher_t_end_date(int voucher_t_end_date) {
            this.voucher_t_end_date = voucher_t_end_date;
        }

        public int getVoucher_t_end_date() {
            return voucher_t_end_date;
        }

        public void setVoucher_t_price(int voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public int getVoucher_t_price() {
            return voucher_t_price;
        }

        public void setVoucher_t_limit(String voucher_t_limit) {
            this.voucher_t_limit = voucher_t_limit;
        }

        public String getVoucher_t_limit() {
            return voucher_t_limit;
        }

        public void setVoucher_t_store_id(int voucher_t_store_id) {
            this.voucher_t_store_id = voucher_t_store_id;
        }

        public int getVoucher_t_store_id() {
            return voucher_t_store_id;
        }

        public void setVoucher_t_storename(String voucher_t_storename) {
            this.voucher_t_storename = voucher_t_storename;
        }

        public String getVoucher_t_storename() {
            return voucher_t_storename;
        }

        public void setVoucher_t_sc_id(int voucher_t_sc_id) {
            this.voucher_t_sc_id = voucher_t_sc_id;
        }

        public int getVoucher_t_sc_id() {
            return voucher_t_sc_id;
        }

        public void setVoucher_t_creator_id(int voucher_t_creator_id) {
            this.voucher_t_creator_id = voucher_t_creator_id;
        }

        public int getVoucher_t_creator_id() {
            return voucher_t_creator_id;
        }

        public void setVoucher_t_state(int voucher_t_state) {
            this.voucher_t_state = voucher_t_state;
        }

        public int getVoucher_t_state() {
            return voucher_t_state;
        }

        public void setVoucher_t_total(int voucher_t_total) {
            this.voucher_t_total = voucher_t_total;
        }

        public int getVoucher_t_total() {
            return voucher_t_total;
        }

        public void setVoucher_t_giveout(int voucher_t_giveout) {
            this.voucher_t_giveout = voucher_t_giveout;
        }

        public int getVoucher_t_giveout() {
            return voucher_t_giveout;
        }

        public void setVoucher_t_used(int voucher_t_used) {
            this.voucher_t_used = voucher_t_used;
        }

        public int getVoucher_t_used() {
            return voucher_t_used;
        }

        public void setVoucher_t_add_date(int voucher_t_add_date) {
            this.voucher_t_add_date = voucher_t_add_date;
        }

        public int getVoucher_t_add_date() {
            return voucher_t_add_date;
        }

        public void setVoucher_t_quotaid(int voucher_t_quotaid) {
            this.voucher_t_quotaid = voucher_t_quotaid;
        }

        public int getVoucher_t_quotaid() {
            return voucher_t_quotaid;
        }

        public void setVoucher_t_points(int voucher_t_points) {
            this.voucher_t_points = voucher_t_points;
        }

        public int getVoucher_t_points() {
            return voucher_t_points;
        }

        public void setVoucher_t_eachlimit(int voucher_t_eachlimit) {
            this.voucher_t_eachlimit = voucher_t_eachlimit;
        }

        public int getVoucher_t_eachlimit() {
            return voucher_t_eachlimit;
        }

        public void setVoucher_t_styleimg(String voucher_t_styleimg) {
            this.voucher_t_styleimg = voucher_t_styleimg;
        }

        public String getVoucher_t_styleimg() {
            return voucher_t_styleimg;
        }

        public void setVoucher_t_customimg(String voucher_t_customimg) {
            this.voucher_t_customimg = voucher_t_customimg;
        }

        public String getVoucher_t_customimg() {
            return voucher_t_customimg;
        }

        public void setVoucher_t_recommend(int voucher_t_recommend) {
            this.voucher_t_recommend = voucher_t_recommend;
        }

        public int getVoucher_t_recommend() {
            return voucher_t_recommend;
        }

        public void setVoucher_t_gettype(int voucher_t_gettype) {
            this.voucher_t_gettype = voucher_t_gettype;
        }

        public int getVoucher_t_gettype() {
            return voucher_t_gettype;
        }

        public void setGuigoods_id(int guigoods_id) {
            this.guigoods_id = guigoods_id;
        }

        public int getGuigoods_id() {
            return guigoods_id;
        }

        public void setVoucher_t_end_date_text(String voucher_t_end_date_text) {
            this.voucher_t_end_date_text = voucher_t_end_date_text;
        }

        public String getVoucher_t_end_date_text() {
            return voucher_t_end_date_text;
        }
    }

    /**
     * Because this extends the template type, one instance holds two sets of similar fields, such
     * as voucher_title and the inherited voucher_t_title. They are separate storage, so setting
     * voucher_price leaves getVoucher_t_price unchanged.
     */
    public static class VoucherInfoBean extends VoucherTemplateInfoBean {

        /**
         * Per-voucher fields follow the same default rules as the template: ints start at 0 and
         * Strings at null until their setters run.
         */
        private int voucher_id;
        /**
         * voucher_code is a String, so any code text, including leading zeros, is kept as written
         * rather than converted to a number.
         */
        private String voucher_code;
        private String voucher_title;
        private String voucher_desc;
        /**
         * These dates are separate from the inherited template dates, and nothing copies one into
         * the other when either is set.
         */
        private int voucher_start_date;
        private int voucher_end_date;
        private int voucher_price;
        private String voucher_limit;
        private int voucher_store_id;
        /**
         * voucher_state is an int with no range check, so any value a caller passes is stored.
         */
        private int voucher_state;
        private int voucher_active_date;
        private int voucher_type;
        /**
         * Owner id and owner name are stored independently; setting the id neither looks up nor
         * clears the name.
         */
        private int voucher_owner_id;
        private String voucher_owner_name;
        /**
         * voucher_order_id keeps 0 until it is set, like any other unset int field here.
         */
        private int voucher_order_id;

        /**
         * As with the template accessors, each method from here to the end of the class only
         * assigns or returns its own field.
         */
        public void setVoucher_id(int voucher_id) {
            this.voucher_id = voucher_id;
        }

        public int getVoucher_id() {
            return voucher_id;
        }

        public void setVoucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
        }

        public String getVoucher_code() {
            return voucher_code;
        }

        public void setVoucher_title(String voucher_title) {
            this.voucher_title = voucher_title;
        }

        public String getVoucher_title() {
            return voucher_title;
        }

        public void setVoucher_desc(String voucher_desc) {
            this.voucher_desc = voucher_desc;
        }

        public String getVoucher_desc() {
            return voucher_desc;
        }

        public void setVoucher_start_date(int voucher_start_date) {
            this.voucher_start_date = voucher_start_date;
        }

        public int getVoucher_start_date() {
            return voucher_start_date;
        }

        public void setVoucher_end_date(int voucher_end_date) {
            this.voucher_end_date = voucher_end_date;
        }

        public int getVoucher_end_date() {
            return voucher_end_date;
        }

        public void setVoucher_price(int voucher_price) {
            this.voucher_price = voucher_price;
        }

        public int getVoucher_price() {
            return voucher_price;
        }

        public void setVoucher_limit(String voucher_limit) {
            this.voucher_limit = voucher_limit;
        }

        public String getVoucher_limit() {
            return voucher_limit;
        }

        public void setVoucher_store_id(int voucher_store_id) {
            this.voucher_store_id = voucher_store_id;
        }

        public int getVoucher_store_id() {
            return voucher_store_id;
        }

        public void setVoucher_state(int voucher_state) {
            this.voucher_state = voucher_state;
        }

        public int getVoucher_state() {
            return voucher_state;
        }

        public void setVoucher_active_date(int voucher_active_date) {
            this.voucher_active_date = voucher_active_date;
        }

        public int getVoucher_active_date() {
            return voucher_active_date;
        }

        public void setVoucher_type(int voucher_type) {
            this.voucher_type = voucher_type;
        }

        public int getVoucher_type() {
            return voucher_type;
        }

        public void setVoucher_owner_id(int voucher_owner_id) {
            this.voucher_owner_id = voucher_owner_id;
        }

        public int getVoucher_owner_id() {
            return voucher_owner_id;
        }

        public void setVoucher_owner_name(String voucher_owner_name) {
            this.voucher_owner_name = voucher_owner_name;
        }

        public String getVoucher_owner_name() {
            return voucher_owner_name;
        }

        public void setVoucher_order_id(int voucher_order_id) {
            this.voucher_order_id = voucher_order_id;
        }

        public int getVoucher_order_id() {
            return voucher_order_id;
        }
    }
}

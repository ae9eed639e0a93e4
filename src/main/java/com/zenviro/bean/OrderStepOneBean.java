/*
 * Models the reply of the first checkout step and travels between screens as Java-serialized data.
 * The root keeps a hash string, the order total as text, an optional address block with two hash
 * strings, and one entry per store. Each store entry lists its goods lines and an optional list of
 * vouchers. Every class here implements Serializable, which Java serialization needs for each
 * object reachable from the one written, and the List fields must hold serializable list
 * implementations too. All members are plain fields with getters and setters and no checks.
 */
package com.zenviro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Memberbuy/buy_step1 result. StoreCartListApiBean and MemberVoucherBean are put in fragment
 * arguments with putSerializable.
 */
public class OrderStepOneBean implements Serializable {

    /**
     * Opaque text; nothing in this class reads, checks or derives it.
     */
    private String vat_hash;
    /**
     * Numeric text; callers parse it with Float.parseFloat.
     */
    private String order_amount;
    /**
     * May be null.
     */
    private AddressApiBean address_api;
    /**
     * One StoreCartListApiBean per store. Putting the bean in a bundle serializes this whole tree,
     * goods lines and vouchers included.
     */
    private List<StoreCartListApiBean> store_cart_list_api;

    public void setVat_hash(String vat_hash) {
        this.vat_hash = vat_hash;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setAddress_api(AddressApiBean address_api) {
        this.address_api = address_api;
    }

    /**
     * Reading a hash through getAddress_api() throws NullPointerException when the block is
     * absent, so test the result first.
     */
    public AddressApiBean getAddress_api() {
        return address_api;
    }

    public void setStore_cart_list_api(List<StoreCartListApiBean> store_cart_list_api) {
        this.store_cart_list_api = store_cart_list_api;
    }

    public List<StoreCartListApiBean> getStore_cart_list_api() {
        return store_cart_list_api;
    }

    public static class AddressApiBean implements Serializable {

        /**
         * Two separate hash strings kept as given; neither is computed here.
         */
        private String offpay_hash;
        private String offpay_hash_batch;

        public void setOffpay_hash(String offpay_hash) {
            this.offpay_hash = offpay_hash;
        }

        public String getOffpay_hash() {
            return offpay_hash;
        }

        public void setOffpay_hash_batch(String offpay_hash_batch) {
            this.offpay_hash_batch = offpay_hash_batch;
        }

        public String getOffpay_hash_batch() {
            return offpay_hash_batch;
        }
    }

    /**
     * One store's share of the checkout: its name, its goods total as text, its goods lines and
     * its vouchers.
     */
    public static class StoreCartListApiBean implements Serializable {

        private String store_name;
        /**
         * Numeric text; callers parse it with Float.parseFloat.
         */
        private String store_goods_total;
        private List<GoodsListBeanX> goods_list;
        /**
         * May be null.
         */
        private List<MemberVoucherBean> store_voucher_list;

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_name() {
            return store_name;
        }

        /**
         * The text must be a plain number for Float.parseFloat. "30.00" gives 30.0, while "abc"
         * throws NumberFormatException and null throws NullPointerException.
         */
        public void setStore_goods_total(String store_goods_total) {
            this.store_goods_total = store_goods_total;
        }

        public String getStore_goods_total() {
            return store_goods_total;
        }

        public void setGoods_list(List<GoodsListBeanX> goods_list) {
            this.goods_list = goods_list;
        }

        public List<GoodsListBeanX> getGoods_list() {
            return goods_list;
        }

        /**
         * Looping over getStore_voucher_list() without a null test throws for a store that has
         * none. An empty list and null are different cases.
         */
        public void setStore_voucher_list(List<MemberVoucherBean> store_voucher_list) {
            this.store_voucher_list = store_voucher_list;
        }

        public List<MemberVoucherBean> getStore_voucher_list() {
            return store_voucher_list;
        }

        /**
         * Goods line of a store entry, with the same four fields as
         * StoreCartListBean.GoodsListOneBean.GoodsListBean.
         */
        public static class GoodsListBeanX implements Serializable {

            private String goods_name;
            private String goods_price;
            /**
             * goods_num is an int while goods_price is text, so a line total needs parsing, e.g.
             * "8.50" with goods_num 3 gives 25.5.
             */
            private int goods_num;
            private String goods_image_url;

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

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }
        }
    }

    /**
     * equals is not overridden: callers match vouchers by identity, which holds while the same
     * instances travel through bundles and events in one process.
     */
    public static class MemberVoucherBean implements Serializable {

        /**
         * Two int ids, one for the voucher entry and one for a store. The store entries here carry
         * store_name but no store id field.
         */
        private int voucher_t_id;
        private int voucher_store_id;
        /**
         * Two amounts with different types: voucher_t_price keeps whole numbers only and
         * voucher_price keeps a fraction, so 5.5 fits only the second.
         */
        private int voucher_t_price;
        private float voucher_price;
        /**
         * Two separate title strings stored side by side; nothing here picks one over the other.
         */
        private String voucher_t_title;
        private String voucher_title;
        /**
         * Limit and end date are text with no parsing, so comparing end dates would compare
         * strings.
         */
        private String voucher_t_limit;
        private String voucher_end_date;

        public void setVoucher_t_id(int voucher_t_id) {
            this.voucher_t_id = voucher_t_id;
        }

        public int getVoucher_t_id() {
            return voucher_t_id;
        }

        public void setVoucher_store_id(int voucher_store_id) {
            this.voucher_store_id = voucher_store_id;
        }

        public int getVoucher_store_id() {
            return voucher_store_id;
        }

        public void setVoucher_t_price(int voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public int getVoucher_t_price() {
            return voucher_t_price;
        }

        /**
         * A float keeps about seven significant digits, so an amount like 12345678.9 is stored as
         * 12345679.
         */
        public void setVoucher_price(float voucher_price) {
            this.voucher_price = voucher_price;
        }

        public float getVoucher_price() {
            return voucher_price;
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

        public void setVoucher_end_date(String voucher_end_date) {
            this.voucher_end_date = voucher_end_date;
        }

        public String getVoucher_end_date() {
            return voucher_end_date;
        }
    }

    /**
     * Not filled by buy_step1; only its nested GoodsListOneBean.GoodsListBean carries data.
     */
    public static class StoreCartListBean implements Serializable {

        public static class GoodsListOneBean implements Serializable {

            /**
             * Innermost level, reached as StoreCartListBean.GoodsListOneBean.GoodsListBean. Every
             * level implements Serializable, so it can be put in a bundle alongside the other
             * types.
             */
            public static class GoodsListBean implements Serializable {

                /**
                 * goods_price and goods_image_url stay text; goods_num is the only int.
                 */
                private String goods_name;
                private String goods_price;
                private int goods_num;
                private String goods_image_url;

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

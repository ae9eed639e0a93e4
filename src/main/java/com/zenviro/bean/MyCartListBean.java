/*
 * Holds a cart reply as three nested levels: cart_list, then the CartDataBean under it, then the
 * list of GoodsBean items. Every level implements Serializable so that a GoodsBean list can be
 * passed to the order screen, and any new field must be serializable too. Each GoodsBean mixes
 * server data with the client-only isSelect flag. A selection made on one reference therefore
 * shows wherever that same object is held. No class declares serialVersionUID, so the runtime
 * derives one from each class's shape.
 */
package com.zenviro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Membercart/cart_list result. GoodsBean lists are passed to the order screen as Serializable.
 */
public class MyCartListBean implements Serializable {

    /**
     * Null when absent. Reaching the goods takes getCart_list().getCartDataBean().getGoods(), and
     * each step of that chain can return null.
     */
    private CartListBean cart_list;

    public void setCart_list(CartListBean cart_list) {
        this.cart_list = cart_list;
    }

    public CartListBean getCart_list() {
        return cart_list;
    }

    public static class CartListBean implements Serializable {

        /**
         * The callers read cart_list.getCartDataBean(); the server key for this object is not
         * known, so the field keeps the getter's name.
         */
        private CartDataBean cartDataBean;

        public void setCartDataBean(CartDataBean cartDataBean) {
            this.cartDataBean = cartDataBean;
        }

        public CartDataBean getCartDataBean() {
            return cartDataBean;
        }

        /**
         * Wraps the goods list one level deeper and holds nothing else.
         */
        public static class CartDataBean implements Serializable {

            private List<GoodsBean> goods;

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean implements Serializable {

                /**
                 * Two separate ids, cart_id and goods_id, both of which default to 0 when absent.
                 */
                private int cart_id;
                private int goods_id;
                private String goods_name;
                /**
                 * The price is a string, so a line total needs parsing first; for example, 12.50
                 * times a goods_num of 3 gives 37.50.
                 */
                private String goods_price;
                /**
                 * Integer rather than int, so it can be null, and assigning a null to an int
                 * throws NullPointerException on unboxing.
                 */
                private Integer goods_num;
                private String goods_image_url;
                /**
                 * 1 = on sale.
                 */
                private int goods_state;
                /**
                 * Stock count as an int; nothing here caps goods_num at goods_storage, so a reader
                 * that compares them must do so itself.
                 */
                private int goods_storage;
                /**
                 * Selection state kept on the client; the server does not send it.
                 */
                private boolean isSelect;

                public void setCart_id(int cart_id) {
                    this.cart_id = cart_id;
                }

                public int getCart_id() {
                    return cart_id;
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

                public void setGoods_num(Integer goods_num) {
                    this.goods_num = goods_num;
                }

                public Integer getGoods_num() {
                    return goods_num;
                }

                public void setGoods_image_url(String goods_image_url) {
                    this.goods_image_url = goods_image_url;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }

                public void setGoods_state(int goods_state) {
                    this.goods_state = goods_state;
                }

                /**
                 * Defaults to 0 when absent, which is not the on-sale value 1.
                 */
                public int getGoods_state() {
                    return goods_state;
                }

                public void setGoods_storage(int goods_storage) {
                    this.goods_storage = goods_storage;
                }

                public int getGoods_storage() {
                    return goods_storage;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                /**
                 * Named getIsSelect rather than isIsSelect. The field is not transient, so Java
                 * serialization keeps it and a selection survives the trip to the order screen.
                 */
                public boolean getIsSelect() {
                    return isSelect;
                }
            }
        }
    }
}

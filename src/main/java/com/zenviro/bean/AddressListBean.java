/*
 * Data holder for the member's addresses: a list of AddressList entries, each with a recipient, a
 * phone, address text, city and area ids, and a default flag. The outer class and the entries are
 * both Serializable, so a single entry or the whole result can be put in an intent.
 */
package com.zenviro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * memberaddress/address_list result. AddressList travels in intents as Serializable.
 */
public class AddressListBean implements Serializable {

    /**
     * Null until set. The result is Serializable only when the list object assigned here is
     * Serializable too.
     */
    private List<AddressList> address_list;

    public void setAddress_list(List<AddressList> address_list) {
        this.address_list = address_list;
    }

    public List<AddressList> getAddress_list() {
        return address_list;
    }

    /**
     * Static nested class, so serializing an entry does not pull in an outer AddressListBean.
     */
    public static class AddressList implements Serializable {

        /**
         * An int, so an id that was never set reads as 0.
         */
        private int address_id;
        private String true_name;
        private String mob_phone;
        private String address;
        private String area_info;
        /**
         * city_id and area_id are ints and default to 0 when unset.
         */
        private int city_id;
        private int area_id;
        /**
         * "1" for the default address, "0" otherwise.
         */
        private String is_default;

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setMob_phone(String mob_phone) {
            this.mob_phone = mob_phone;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public int getArea_id() {
            return area_id;
        }

        /**
         * Kept as a String; a check for the default address has to compare it with "1", not with a
         * boolean or a number.
         */
        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}

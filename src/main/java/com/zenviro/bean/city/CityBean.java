/*
 * Holds one city's numeric area id and display name with plain accessors; the id reads 0 and the
 * name null until set.
 */
package com.zenviro.bean.city;

/**
 * A city of the address picker.
 */
public class CityBean {

    private int area_id;
    private String area_name;

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_name() {
        return area_name;
    }
}

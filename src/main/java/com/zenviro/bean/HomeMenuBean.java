package com.zenviro.bean;

/**
 * One entry of a home/classify menu grid.
 */
public class HomeMenuBean {

    private String goods_name;
    /**
     * Image URL.
     */
    private String icon;

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
}

/*
 * Plain holder for one promotion material entry: the entry id, the store's id, name and logo, a
 * title, a time and the image-and-text content, each with a getter and setter.
 */
package com.zenviro.bean;

/**
 * 说明：物料推广列表
 */

public class MaterialBean {

    //id
    private int strace_id;
    //店铺id
    private int strace_storeid;
    //店铺名
    private String strace_storename;
    //店铺logo
    private String strace_storelogo;
    //标题
    private String strace_title;
    //时间
    private String strace_time;
    //图文消息
    private String strace_duotu;

    /**
     * Both ids are primitive ints, so an entry never assigned reads 0 rather than null.
     */
    public int getStrace_id() {
        return strace_id;
    }

    public void setStrace_id(int strace_id) {
        this.strace_id = strace_id;
    }

    public int getStrace_storeid() {
        return strace_storeid;
    }

    public void setStrace_storeid(int strace_storeid) {
        this.strace_storeid = strace_storeid;
    }

    public String getStrace_storename() {
        return strace_storename;
    }

    public void setStrace_storename(String strace_storename) {
        this.strace_storename = strace_storename;
    }

    public String getStrace_storelogo() {
        return strace_storelogo;
    }

    public void setStrace_storelogo(String strace_storelogo) {
        this.strace_storelogo = strace_storelogo;
    }

    public String getStrace_title() {
        return strace_title;
    }

    public void setStrace_title(String strace_title) {
        this.strace_title = strace_title;
    }

    /**
     * The time is held as text and never parsed here, so sorting or comparing entries by time
     * needs the caller to convert it.
     */
    public String getStrace_time() {
        return strace_time;
    }

    public void setStrace_time(String strace_time) {
        this.strace_time = strace_time;
    }

    /**
     * Returns the stored content string as is; it is not split into separate images here.
     */
    public String getStrace_duotu() {
        return strace_duotu;
    }

    public void setStrace_duotu(String strace_duotu) {
        this.strace_duotu = strace_duotu;
    }
}

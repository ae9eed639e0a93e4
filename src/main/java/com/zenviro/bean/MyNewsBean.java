/*
 * Tags a message with typeNew, compared against SYSTEM_NEWS (1) or ACTIVITY_NEWS (2).
 */
package com.zenviro.bean;

/**
 * 说明：系统消息、未读消息的实体类
 */

public class MyNewsBean {

    public static final int SYSTEM_NEWS = 1; //系统消息
    public static final int ACTIVITY_NEWS = 2; //活动消息


    /**
     * Defaults to 0, which matches neither constant.
     */
    private int typeNew;

    public int getTypeNew() {
        return typeNew;
    }

    public void setTypeNew(int typeNew) {
        this.typeNew = typeNew;
    }
}

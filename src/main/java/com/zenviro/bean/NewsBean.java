/*
 * Holds one message's body, its time as text and its read flag, each with a plain getter and
 * setter and no checks.
 */
package com.zenviro.bean;

/**
 * One message of Member/message.
 */
public class NewsBean {

    private String message_body;
    private String message_time;
    /**
     * 0 = unread.
     */
    private int message_open;

    public void setMessage_body(String message_body) {
        this.message_body = message_body;
    }

    public String getMessage_body() {
        return message_body;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_open(int message_open) {
        this.message_open = message_open;
    }

    /**
     * An int field that is never set reads 0, so a message whose flag is never set counts as
     * unread.
     */
    public int getMessage_open() {
        return message_open;
    }
}

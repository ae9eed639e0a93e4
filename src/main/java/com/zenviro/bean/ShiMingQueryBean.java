package com.zenviro.bean;

/**
 * Member/seleccaer result: the real-name status text.
 */
public class ShiMingQueryBean {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

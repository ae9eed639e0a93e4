/*
 * Holds the invitation link data: the inviter URL, a QR logo string, a refer_qrcode_weixin value
 * of open type and a text error message.
 */
package com.zenviro.bean;

public class InvitationUrlBean {

    /**
     * refer_qrcode_weixin : 2
     * wx_error_msg : 
     */

    private String inviter_url;
    /**
     * Object rather than a fixed type; the sample gives the number 2, so readers must check the
     * actual type before using it.
     */
    private Object refer_qrcode_weixin;
    private String refer_qrcode_logo;
    private String wx_error_msg;

    public String getRefer_qrcode_logo() {
        return refer_qrcode_logo;
    }

    public void setRefer_qrcode_logo(String refer_qrcode_logo) {
        this.refer_qrcode_logo = refer_qrcode_logo;
    }

    public String getInviter_url() {
        return inviter_url;
    }

    public void setInviter_url(String inviter_url) {
        this.inviter_url = inviter_url;
    }

    public Object getRefer_qrcode_weixin() {
        return refer_qrcode_weixin;
    }

    public void setRefer_qrcode_weixin(Object refer_qrcode_weixin) {
        this.refer_qrcode_weixin = refer_qrcode_weixin;
    }

    public String getWx_error_msg() {
        return wx_error_msg;
    }

    public void setWx_error_msg(String wx_error_msg) {
        this.wx_error_msg = wx_error_msg;
    }
}

/*
 * Holds one WeChat user's profile as eight plain fields, each with a setter that stores the value
 * unchanged and a getter that returns it. Nothing is checked or converted, so the strings stay
 * null and sex stays 0 until they are set.
 */
package com.zenviro.bean;

/**
 * WeChat user info. No caller reads it; the fields follow WeChat's user-info reply.
 */
public class WxInfoBean {

    private String openid;
    private String unionid;
    private String nickname;
    /**
     * The only numeric field; an unset value reads as 0, which callers cannot tell apart from an
     * explicit 0.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    /**
     * The image address is kept as a plain string; nothing here fetches or validates it.
     */
    private String headimgurl;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}

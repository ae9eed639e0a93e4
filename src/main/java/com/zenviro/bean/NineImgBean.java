/*
 * Pairs one image URI string with a selection flag that starts false; both are set and read
 * through plain accessors.
 */
package com.zenviro.bean;

/**
 * 说明：九图文
 */

public class NineImgBean {

    private String imgUri;
    private boolean isSelect;

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

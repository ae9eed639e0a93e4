/*
 * Holds a list of icon entries, each an image URL with a title; because one class serves three
 * index calls, all three replies must share this shape.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * index/getiocnmages, getiocnhaibaomages and getzhuanqumages result.
 */
public class HomeIconBean {

    private List<AdvListBean> adv_list;

    public void setAdv_list(List<AdvListBean> adv_list) {
        this.adv_list = adv_list;
    }

    public List<AdvListBean> getAdv_list() {
        return adv_list;
    }

    /**
     * Separate from the AdvListBean in HomeImagesBean, which adds adv_link; this one has no link
     * field.
     */
    public static class AdvListBean {

        /**
         * Image URL.
         */
        private String adv_code;
        private String adv_title;

        public void setAdv_code(String adv_code) {
            this.adv_code = adv_code;
        }

        public String getAdv_code() {
            return adv_code;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public String getAdv_title() {
            return adv_title;
        }
    }
}

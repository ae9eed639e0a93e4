/*
 * Holds a list of advert entries, each giving just the URL of its image. Both levels are plain
 * getters and setters with no checks.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Advert images (index/getdalibaoimages as read by the gift-pack screen).
 */
public class AppAdvBean {

    /**
     * Null until set; an empty result and a missing list must both be handled.
     */
    private List<AdvListBean> adv_list;

    public void setAdv_list(List<AdvListBean> adv_list) {
        this.adv_list = adv_list;
    }

    public List<AdvListBean> getAdv_list() {
        return adv_list;
    }

    public static class AdvListBean {

        /**
         * Image URL.
         */
        private String adv_code;

        public void setAdv_code(String adv_code) {
            this.adv_code = adv_code;
        }

        public String getAdv_code() {
            return adv_code;
        }
    }
}

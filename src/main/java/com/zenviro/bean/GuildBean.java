/*
 * Holds start-page images as a list of entries, each pairing an image URL with a link text. This
 * AdvListBean is a separate class from the same-named ones in HomeIconBean and HomeImagesBean, so
 * code must name it through GuildBean.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * index/getqidongimages result (start pages).
 */
public class GuildBean {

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
        /**
         * Goods id as text, or empty.
         */
        private String adv_link;

        public void setAdv_code(String adv_code) {
            this.adv_code = adv_code;
        }

        public String getAdv_code() {
            return adv_code;
        }

        public void setAdv_link(String adv_link) {
            this.adv_link = adv_link;
        }

        /**
         * Returned as set. Integer.parseInt throws on an empty string, so parsing the text as a
         * number needs an empty check first.
         */
        public String getAdv_link() {
            return adv_link;
        }
    }
}

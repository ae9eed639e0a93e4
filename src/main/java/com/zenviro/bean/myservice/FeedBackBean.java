/*
 * Holds a list of feedback entries, each with content text, a time string and a boolean visibility
 * flag; every accessor only stores or returns its own field.
 */
package com.zenviro.bean.myservice;

import java.util.List;

public class FeedBackBean {

    /**
     * fb_content : 反馈内容
     * fb_time : 反馈时间
     */

    private List<FeedBackItemBean> feeback_list;

    public void setFeeback_list(List<FeedBackItemBean> feeback_list) {
        this.feeback_list = feeback_list;
    }

    /**
     * Returns the stored list reference itself, which is null until setFeeback_list runs.
     */
    public List<FeedBackItemBean> getFeeback_list() {
        return feeback_list;
    }

    public static class FeedBackItemBean {
        private String fb_content;
        private String fb_time;
        /**
         * Defaults to false, and its getter is named isIsvisible, following the is-prefix
         * convention for boolean getters.
         */
        private boolean isvisible;

        public void setIsvisible(boolean isvisible) {
            this.isvisible = isvisible;
        }

        public boolean isIsvisible() {
            return isvisible;
        }

        public void setFb_time(String fb_time) {
            this.fb_time = fb_time;
        }

        public String getFb_time() {
            return fb_time;
        }

        public void setFb_content(String fb_content) {
            this.fb_content = fb_content;
        }

        public String getFb_content() {
            return fb_content;
        }
    }
}

/*
 * Holds a list of articles, each with an id, a title, an image, a time text, content, and a
 * client-side visibility flag. The server-filled fields and isvisible live on the same object.
 * Toggling isvisible on an item therefore changes what every holder of that same reference sees.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Article list used by the bulletin, novice and FAQ adapters. Not the same class as
 * com.zenviro.bean.myservice.FeedBackBean, which holds feedback entries.
 */
public class FeedBackBean {

    private List<ArticleListBean> article_list;

    public void setArticle_list(List<ArticleListBean> article_list) {
        this.article_list = article_list;
    }

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public static class ArticleListBean {

        private int article_id;
        private String article_title;
        private String article_img;
        /**
         * Kept as text and never parsed here, so any formatting of the time is whatever arrives.
         */
        private String article_time;
        private String article_content;
        /**
         * Expanded state kept on the client; the server does not send it.
         */
        private boolean isvisible;

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_img(String article_img) {
            this.article_img = article_img;
        }

        public String getArticle_img() {
            return article_img;
        }

        public void setArticle_time(String article_time) {
            this.article_time = article_time;
        }

        public String getArticle_time() {
            return article_time;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public String getArticle_content() {
            return article_content;
        }

        public void setIsvisible(boolean isvisible) {
            this.isvisible = isvisible;
        }

        /**
         * Named isIsvisible because the bean pattern puts "is" before the field name; the field
         * starts false on each new item.
         */
        public boolean isIsvisible() {
            return isvisible;
        }
    }
}

/*
 * Groups the article result types as static nested classes, so each is created without an outer
 * instance and is named like ArticleBean.ArticleListBean. ArticleListBean wraps a list of
 * ArticleShowBean summaries. ChildClassListBean wraps ChildClassBean groups, and each group pairs
 * a class name with ClassBean entries of article id and title. Every bean only stores and returns
 * what is set.
 */
package com.zenviro.bean.myservice;

import java.util.List;

/**
 * Holder of the article beans; the outer class carries no data.
 */
public class ArticleBean {

    /**
     * article/article_list result.
     */
    public static class ArticleListBean {

        /**
         * Null until set; an absent list is not replaced by an empty one.
         */
        private List<ArticleShowBean> article_list;

        public void setArticle_list(List<ArticleShowBean> article_list) {
            this.article_list = article_list;
        }

        public List<ArticleShowBean> getArticle_list() {
            return article_list;
        }
    }

    /**
     * One article summary: id, title, image string and time string, all stored as given without
     * parsing.
     */
    public static class ArticleShowBean {

        private int article_id;
        private String article_title;
        private String article_img;
        /**
         * The time stays a string, so its format is whatever the setter received.
         */
        private String article_time;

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
    }

    /**
     * article/child_class_list result. The key of the list is not known; child_class_list is a
     * guess.
     */
    public static class ChildClassListBean {

        private List<ChildClassBean> child_class_list;

        public void setChild_class_list(List<ChildClassBean> child_class_list) {
            this.child_class_list = child_class_list;
        }

        public List<ChildClassBean> getChild_class_list() {
            return child_class_list;
        }
    }

    /**
     * A named group: class_name labels the group and class_list holds its articles; either may be
     * null.
     */
    public static class ChildClassBean {

        private String class_name;
        private List<ClassBean> class_list;

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_list(List<ClassBean> class_list) {
            this.class_list = class_list;
        }

        public List<ClassBean> getClass_list() {
            return class_list;
        }
    }

    /**
     * Carries only an article's id and title, a narrower shape than ArticleShowBean, so items here
     * have no image or time.
     */
    public static class ClassBean {

        private int article_id;
        private String article_title;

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
    }
}

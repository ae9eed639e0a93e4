/*
 * Holds one page of goods evaluations as an outer list of GoodsEvalListBean entries. Each entry
 * carries the reviewer's name and avatar, a float score, the text, an add time and an image
 * string. Nothing here computes or checks anything: each getter returns the field as set, and each
 * field stays at its Java default (null, 0 or 0f) until its setter runs.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * goods/goods_evaluate result.
 */
public class EvalListBean {

    /**
     * Null until set, because nothing here initializes it, so a caller that iterates it must
     * handle null as well as an empty list.
     */
    private List<GoodsEvalListBean> goods_eval_list;

    public void setGoods_eval_list(List<GoodsEvalListBean> goods_eval_list) {
        this.goods_eval_list = goods_eval_list;
    }

    public List<GoodsEvalListBean> getGoods_eval_list() {
        return goods_eval_list;
    }

    /**
     * One evaluation entry; the class is static nested, so entries exist without an enclosing
     * EvalListBean instance.
     */
    public static class GoodsEvalListBean {

        private String geval_frommembername;
        private String member_avatar;
        /**
         * A float, so a fractional score such as 4.5 is kept as is; an absent score reads as 0.0f.
         */
        private float geval_scores;
        private String geval_content;
        /**
         * Unix seconds.
         */
        private long geval_addtime;
        /**
         * Comma-separated image URLs, or empty.
         */
        private String geval_image;

        public void setGeval_frommembername(String geval_frommembername) {
            this.geval_frommembername = geval_frommembername;
        }

        public String getGeval_frommembername() {
            return geval_frommembername;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setGeval_scores(float geval_scores) {
            this.geval_scores = geval_scores;
        }

        public float getGeval_scores() {
            return geval_scores;
        }

        public void setGeval_content(String geval_content) {
            this.geval_content = geval_content;
        }

        public String getGeval_content() {
            return geval_content;
        }

        public void setGeval_addtime(long geval_addtime) {
            this.geval_addtime = geval_addtime;
        }

        public long getGeval_addtime() {
            return geval_addtime;
        }

        public void setGeval_image(String geval_image) {
            this.geval_image = geval_image;
        }

        public String getGeval_image() {
            return geval_image;
        }
    }
}

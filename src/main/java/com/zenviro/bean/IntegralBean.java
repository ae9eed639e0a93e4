/*
 * Holds a points log as a list of entries, each with a description, an int points amount and an
 * add time in Unix seconds.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Memberpoints/pointslog result.
 */
public class IntegralBean {

    private List<LogListBean> log_list;

    public void setLog_list(List<LogListBean> log_list) {
        this.log_list = log_list;
    }

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public static class LogListBean {

        private String pl_desc;
        /**
         * An int amount, kept with whatever sign it arrives with.
         */
        private int pl_points;
        /**
         * Unix seconds.
         */
        private long pl_addtime;

        public void setPl_desc(String pl_desc) {
            this.pl_desc = pl_desc;
        }

        public String getPl_desc() {
            return pl_desc;
        }

        public void setPl_points(int pl_points) {
            this.pl_points = pl_points;
        }

        public int getPl_points() {
            return pl_points;
        }

        public void setPl_addtime(long pl_addtime) {
            this.pl_addtime = pl_addtime;
        }

        /**
         * Seconds, so building a java.util.Date needs this value times 1000L; the field is already
         * a long, so the product does not overflow.
         */
        public long getPl_addtime() {
            return pl_addtime;
        }
    }
}

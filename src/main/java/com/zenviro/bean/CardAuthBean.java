/*
 * Holds the member's stored real-name record: a single ListBean with a status code, two card
 * fields and qq and wx contacts. The setters store values without checks, so the status rule in
 * the field comment is up to the callers.
 */
package com.zenviro.bean;

/**
 * Member/selecdell result (the stored real-name data). Also posted empty on the EventBus.
 */
public class CardAuthBean {

    /**
     * One nested object, not a collection, and null until set; an empty CardAuthBean sent on the
     * EventBus keeps it null.
     */
    private ListBean list;

    public void setList(ListBean list) {
        this.list = list;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Spelled staus. 1 or 3 = locked, 2 = may be edited.
         */
        private int staus;
        /**
         * Stored exactly as given, with no trimming or format check.
         */
        private String cardname;
        /**
         * Spelled cardmumber.
         */
        private String cardmumber;
        private String qq;
        private String wx;

        /**
         * Accepts any int; values other than 1, 2 or 3 have no meaning given to them here.
         */
        public void setStaus(int staus) {
            this.staus = staus;
        }

        public int getStaus() {
            return staus;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public String getCardname() {
            return cardname;
        }

        public void setCardmumber(String cardmumber) {
            this.cardmumber = cardmumber;
        }

        public String getCardmumber() {
            return cardmumber;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQq() {
            return qq;
        }

        /**
         * qq and wx are free text and can be null when unset.
         */
        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getWx() {
            return wx;
        }
    }
}

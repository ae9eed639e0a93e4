/*
 * Models the delivery-tracking reply: the carrier's name, the shipping code, and a list of
 * tracking entries, each a time and a text line.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * Memberorder/search_delivera result.
 */
public class SearchDeliverBean {

    private String express_name;
    private String shipping_code;
    /**
     * Entries keep the order the list was set with. Nothing here sorts them, and since time is
     * text, sorting by it would compare strings.
     */
    private List<DeliverInfoBean> deliver_info;

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public void setDeliver_info(List<DeliverInfoBean> deliver_info) {
        this.deliver_info = deliver_info;
    }

    public List<DeliverInfoBean> getDeliver_info() {
        return deliver_info;
    }

    public static class DeliverInfoBean {

        /**
         * Both fields are text with no parsing.
         */
        private String time;
        private String context;

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getContext() {
            return context;
        }
    }
}

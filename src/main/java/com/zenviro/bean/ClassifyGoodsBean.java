/*
 * Holds the goods class list, where each entry carries an id, a name and an icon URL. Both classes
 * are Serializable so that an entry can go into fragment arguments.
 */
package com.zenviro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goodsclass/index result. ClassListBean is put in fragment arguments with putSerializable.
 */
public class ClassifyGoodsBean implements Serializable {

    /**
     * Null until set; callers must handle a missing list as well as an empty one.
     */
    private List<ClassListBean> class_list;

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    /**
     * Must stay Serializable, and so must every field added later, or putSerializable fails when
     * the arguments are saved.
     */
    public static class ClassListBean implements Serializable {

        /**
         * An int, so an id that was never set reads as 0.
         */
        private int gc_id;
        private String gc_name;
        /**
         * Image URL.
         */
        private String icon;

        public void setGc_id(int gc_id) {
            this.gc_id = gc_id;
        }

        public int getGc_id() {
            return gc_id;
        }

        public void setGc_name(String gc_name) {
            this.gc_name = gc_name;
        }

        public String getGc_name() {
            return gc_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }
    }
}

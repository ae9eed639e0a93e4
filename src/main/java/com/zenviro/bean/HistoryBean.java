/*
 * Holds two string lists, list and his_list; each one is set and read whole, with no copy or
 * check, and stays null until set.
 */
package com.zenviro.bean;

import java.util.List;

/**
 * index/search_key_list result. Only list (hot words) is shown.
 */
public class HistoryBean {

    private List<String> list;
    private List<String> his_list;

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    public void setHis_list(List<String> his_list) {
        this.his_list = his_list;
    }

    public List<String> getHis_list() {
        return his_list;
    }
}

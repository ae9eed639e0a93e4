package com.zenviro.widget.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views of a flow.FlowLayout, one per data item.
 */
public abstract class FlowAdapter<T> {

    private final List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Builds the view of one item; null leaves the item out.
     */
    public abstract View getView(int position, T t, ViewGroup parent);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }
}

package com.zenviro.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout, one per data item.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Builds the view of one tag.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Marks tags as selected, replacing any earlier selection. Can be called before or after the
     * adapter is set on the layout.
     */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                selectedPositions.add(position);
            }
        }
        notifyDataChanged();
    }

    Set<Integer> getPreSelectedList() {
        return selectedPositions;
    }

    /**
     * Rebuilds the tags, e.g. after the data list changed.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}

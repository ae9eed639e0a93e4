package com.zenviro.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that shows all its items at full height and leaves scrolling to the enclosing list or
 * scroll view, e.g. the picture grid inside an evaluation row.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With wrap_content the grid already measures every row; it just must not take the
        // scroll gestures of its parent.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}

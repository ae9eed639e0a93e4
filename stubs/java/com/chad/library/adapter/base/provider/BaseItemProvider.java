// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH) 2.x library: only the members this app calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Draws the rows of one view type: the layout to inflate and how to bind an item into it.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /** Context of the list, filled in by whoever hosts the provider. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}

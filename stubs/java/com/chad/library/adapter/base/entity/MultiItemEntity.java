// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH) 2.x library: only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which row layout it needs. */
public interface MultiItemEntity {
    int getItemType();
}

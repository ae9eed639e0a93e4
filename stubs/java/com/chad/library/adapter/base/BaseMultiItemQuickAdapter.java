// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH) 2.x library: only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows use a layout chosen by each item's {@link MultiItemEntity#getItemType()}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Registers the layout inflated for items whose getItemType() returns the given type. */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int dataItemType(int dataPosition) {
        return mData.get(dataPosition).getItemType();
    }

    @Override
    int layoutFor(int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("No layout registered with addItemType for item type " + viewType);
        }
        return layouts.valueAt(index);
    }
}

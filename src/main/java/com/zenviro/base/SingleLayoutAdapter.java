/*
 * Adapter for a vLayout DelegateAdapter that shows a fixed layout a set number of times with the
 * LayoutHelper it was given. Every position reports the same view type, and rows are inflated but
 * never bound to data.
 */
package com.zenviro.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * VLayout
 */
public class SingleLayoutAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * The -1 values are replaced by constructor arguments.
     */
    private int itemCount = -1;
    private int layoutId = -1;
    private int viewType = -1;
    private LayoutHelper layoutHelper;
    private Context context;

    public SingleLayoutAdapter(Context context, LayoutHelper helper, int layoutId, int count, int type) {
        layoutHelper = helper;
        this.itemCount = count;
        this.layoutId = layoutId;
        this.context = context;
        this.viewType = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A holder is created only for the adapter's own view type; any other type returns null.
        if (viewType == this.viewType) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            return null;
        }
    }


    /**
     * Left empty because each row shows only the static content of its layout.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Does not notify the adapter, so the caller must refresh it after changing the count.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
    }
}

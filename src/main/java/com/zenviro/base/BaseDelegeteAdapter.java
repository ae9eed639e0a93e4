/*
 * Defines one vlayout section that shows count rows of a single layout and view type, arranged by
 * the given LayoutHelper. getItemViewType reports the same type for every position, and
 * onCreateViewHolder inflates only for that type. For example, with count 3 the section asks for
 * three rows, all of type viewType.
 */
package com.zenviro.base;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Adapter基类
 * 减少adapter创建代码
 */
public class BaseDelegeteAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * Each of these -1 values is replaced in the constructor.
     */
    private int count = -1;
    private int layoutId = -1;
    private int viewType = -1;
    private Context context;

    /**
     * 构造方法
     *
     * @param layoutHelper 各种布局helper
     * @param count        ItemCount
     * @param layoutId     layoutid
     * @param viewTypeItem itemType
     */
    public BaseDelegeteAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutId = layoutId;
        this.context = context;
        this.viewType = viewTypeItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A holder is built only when the requested type equals this section's own type; any other
        // type gets null.
        if (viewType == this.viewType) {
            // With false, the inflated view takes its layout params from viewGroup but is not
            // attached to it, leaving that to the RecyclerView.
            return new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(layoutId, viewGroup, false));
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {

    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the one type, so each holder request matches the check in
        // onCreateViewHolder.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Changes how many rows getItemCount reports from then on.
     */
    public void setCount(int count) {
        this.count = count;
    }
}

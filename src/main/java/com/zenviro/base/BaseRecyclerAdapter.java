/*
 * Base RecyclerView adapter that owns a list of items and refreshes the whole list on each change.
 * replaceData and addData copy the given items into that list and call notifyDataSetChanged.
 * Subclasses inflate rows with inflateItemView and attach a debounced click with bindItemClick,
 * which forwards to the listener set by setOnItemClickListener.
 */
package com.zenviro.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import com.zenviro.net.AppBuildInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Items are copied into this list and never kept by reference, so later changes to the
     * caller's list do not show here.
     */
    protected List<T> dataList = new ArrayList<>(0);

    protected BaseRecyclerAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T itemData, int position);
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        replaceData(dataList);
    }


    /**
     * Clears first and then appends; in release builds a null list leaves the adapter empty.
     */
    public void replaceData(List<T> newList) {
        dataList.clear();
        addData(newList);
    }

    public void addData(List<T> newList) {
        // A null list throws in debug builds; in release builds it only refreshes the list.
        if (null == newList) {
            if (AppBuildInfo.DEBUG) {
                throw new RuntimeException("更新的数据集合为空");
            } else {
                notifyDataSetChanged();
                return;
            }
        }
        dataList.addAll(newList);
        notifyDataSetChanged();
    }

    protected View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * The click listener is attached only if one is already registered, so setOnItemClickListener
     * must run before binding. The position is captured when the row is bound.
     */
    protected <T> void bindItemClick(View itemView, T data, int pos) {
        if (null != itemClickListener) {
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    itemClickListener.onItemClick(itemView, data, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

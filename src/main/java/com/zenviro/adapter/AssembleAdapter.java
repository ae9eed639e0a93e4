/*
 * Supplies BaseQuickAdapter with rows inflated from the item_assemble layout, one per AssembleBean
 * in the list given to the constructor, which may be null.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.AssembleBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssembleAdapter extends BaseQuickAdapter<AssembleBean, BaseViewHolder> {
    public AssembleAdapter(@Nullable List<AssembleBean> data) {
        super(R.layout.item_assemble, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssembleBean item) {
    }
}

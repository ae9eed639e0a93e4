/*
 * Adapter for a list of AssembleLikeBean items inflated from item_assemble_like. Its convert binds
 * nothing, so each row shows only what the layout itself defines.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.AssembleLikeBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssembleLikeAdapter extends BaseQuickAdapter<AssembleLikeBean, BaseViewHolder> {
    public AssembleLikeAdapter(@Nullable List<AssembleLikeBean> data) {
        super(R.layout.item_assemble_like, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssembleLikeBean item) {

    }
}

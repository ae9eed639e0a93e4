/*
 * Binds a list of AssembleBean items to rows built from the item_assemble layout through
 * BaseQuickAdapter; convert sets no views, so every row appears as the layout defines it.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.AssembleBean;
import com.zenviro.net.R;

import java.util.List;

public class AssembleAllAdapter extends BaseQuickAdapter<AssembleBean,BaseViewHolder>{

    public AssembleAllAdapter(@Nullable List<AssembleBean> data) {
        super(R.layout.item_assemble, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssembleBean item) {
    }

}

/*
 * Feeds a list of CooperateBean items to the BaseQuickAdapter library class, which holds the list
 * and inflates every row from the single item_cooprate layout given to its constructor.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.CooperateBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CooperateAdapter extends BaseQuickAdapter<CooperateBean, com.chad.library.adapter.base.BaseViewHolder> {
    public CooperateAdapter(@Nullable List<CooperateBean> data) {
        super(R.layout.item_cooprate, data);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, CooperateBean item) {
    }
}

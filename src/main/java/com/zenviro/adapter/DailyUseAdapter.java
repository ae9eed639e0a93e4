/*
 * Shows DailyUseBean items as rows inflated from item_daily_use via BaseQuickAdapter; since
 * convert writes nothing to the holder, each row displays the layout's own content unchanged.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.DailyUseBean;
import com.zenviro.net.R;

import java.util.List;

public class DailyUseAdapter extends BaseQuickAdapter<DailyUseBean,BaseViewHolder>{

    public DailyUseAdapter(@Nullable List<DailyUseBean> data) {
        super(R.layout.item_daily_use, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DailyUseBean item) {
    }

}

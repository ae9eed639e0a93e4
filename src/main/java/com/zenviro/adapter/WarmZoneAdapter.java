/*
 * Supplies rows built from WarmZoneBean items to a BaseQuickAdapter list, with every row inflated
 * from the item_warm_zone layout.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.WarmZoneBean;
import com.zenviro.net.R;

import java.util.List;

public class WarmZoneAdapter extends BaseQuickAdapter<WarmZoneBean, BaseViewHolder> {

    public WarmZoneAdapter(@Nullable List<WarmZoneBean> data) {
        // One layout id is passed, so every row in this list shares a single item layout.
        super(R.layout.item_warm_zone, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WarmZoneBean item) {

    }
}

/*
 * Supplies rows built from TopGoodsBean items to a BaseQuickAdapter list, with every row inflated
 * from the item_top_goods layout.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.TopGoodsBean;
import com.zenviro.net.R;

import java.util.List;

public class TopGoodsAdapter extends BaseQuickAdapter<TopGoodsBean, BaseViewHolder> {

    public TopGoodsAdapter(@Nullable List<TopGoodsBean> data) {
        // One layout id is passed, so every row in this list shares a single item layout.
        super(R.layout.item_top_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopGoodsBean item) {

    }
}

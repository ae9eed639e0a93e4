/*
 * Lists MyAssembleGoodBean items through BaseQuickAdapter, which inflates item_my_assemble_goods
 * for each entry of the list passed to the constructor and calls convert once per row.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.MyAssembleGoodBean;
import com.zenviro.net.R;

import java.util.List;

public class MyAssembleGoodAdapter extends BaseQuickAdapter<MyAssembleGoodBean, BaseViewHolder> {
    public MyAssembleGoodAdapter(@Nullable List<MyAssembleGoodBean> data) {
        super(R.layout.item_my_assemble_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyAssembleGoodBean item) {

    }
}

/*
 * Lists MemberIntegralBean items through BaseQuickAdapter, which inflates item_member_integral for
 * each entry of the list passed to the constructor and calls convert once per row.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.MemberIntegralBean;
import com.zenviro.net.R;

import java.util.List;

public class MemberIntegralAdapter extends BaseQuickAdapter<MemberIntegralBean, BaseViewHolder> {
    public MemberIntegralAdapter(@Nullable List<MemberIntegralBean> data) {
        super(R.layout.item_member_integral, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberIntegralBean item) {

    }
}

/*
 * Lists contribution entries in item_profit_details rows, each with the member name, the money as
 * a whole number and a coloured badge that marks the entry valid or invalid.
 */
package com.zenviro.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.GongXianZhiBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProfitDetailsAdapter extends BaseQuickAdapter<GongXianZhiBean.ListBean, BaseViewHolder> {
    public ProfitDetailsAdapter(@Nullable List<GongXianZhiBean.ListBean> data) {
        super(R.layout.item_profit_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GongXianZhiBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getOrderinviter_member_name());
        // The money must be a numeric string. It is scaled by 100 and rounded to an int, e.g. "1.50"
        // shows 150.
        int a=(int)Math.round(Double.valueOf(item.getOrderinviter_money())*100);
        // Appending "" picks BaseViewHolder's CharSequence setText; a bare int would be taken as a
        // string resource id.
        helper.setText(R.id.tv_money,a+"");
        TextView tvState = helper.getView(R.id.tv_state);

        // Only orderinviter_valid 1 gets the green 已生效 badge; 0 or any other value gets the red
        // 未生效 one.
        if (item.getOrderinviter_valid() == 1) {
            tvState.setBackgroundResource(R.drawable.shape_green);
            tvState.setText("已生效");
        } else {
            tvState.setBackgroundResource(R.drawable.shape_profit_red);
            tvState.setText("未生效");
        }
    }
}

/*
 * Lists points log entries, one row each, showing the formatted add time, the description and the
 * points amount.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.IntegralBean;
import com.zenviro.net.R;

import app.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProfitDetailsAdapter2 extends BaseQuickAdapter<IntegralBean.LogListBean, BaseViewHolder> {
    public ProfitDetailsAdapter2(@Nullable List<IntegralBean.LogListBean> data) {
        super(R.layout.item_profit_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralBean.LogListBean item) {
        helper.setText(R.id.tv_1, DateUtils.formatDate(String.valueOf(item.getPl_addtime())));
        helper.setText(R.id.tv_name, item.getPl_desc());
        // Concatenating with an empty string turns the points value into text for setText.
        helper.setText(R.id.tv_money, ""+item.getPl_points());
    }
}

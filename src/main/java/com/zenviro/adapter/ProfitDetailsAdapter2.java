package com.zenviro.adapter;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.IntegralBean;
import com.zenviro.net.R;

import app.utils.DateUtils;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

public class ProfitDetailsAdapter2 extends c_2<IntegralBean.LogListBean, f_2> {
    public ProfitDetailsAdapter2(@i0 List<IntegralBean.LogListBean> data) {
        super(R.layout.item_profit_details, data);
    }

    @Override
    protected void a(@h0 f_2 helper, IntegralBean.LogListBean item) {
        // pl_addtime is turned into a string before DateUtils.formatDate receives it.
        helper.setText(R.id.tv_1, DateUtils.formatDate(String.valueOf(item.getPl_addtime())));
        helper.setText(R.id.tv_name, item.getPl_desc());
        // Points are concatenated onto an empty string so a text value is passed.
        helper.setText(R.id.tv_money, ""+item.getPl_points());
    }
}

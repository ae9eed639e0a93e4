package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderReturnBean;
import com.zenviro.net.R;

import java.util.List;

/**
 * Return-order rows of the exchange list. The rows are those of ExchangeOrderAdapter; this adapter
 * also reports taps on the details button, which opens the return's details screen.
 */
public class ExChangeOrderReturnAdapter extends ExchangeOrderAdapter {

    public ExChangeOrderReturnAdapter(@Nullable List<OrderReturnBean.ReturnListBean> data) {
        super(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderReturnBean.ReturnListBean item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.tv_details);
    }
}

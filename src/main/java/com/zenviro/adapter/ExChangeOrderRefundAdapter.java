/*
 * Lists refund orders. Each row holds a nested vertical RecyclerView of that order's goods,
 * rendered by RefundGoodsAdapter. Every row shows the same state text, which setStateDesc
 * supplies. The details button is registered so the host's child-click listener receives it.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.bean.ExChangeOrderRefundBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExChangeOrderRefundAdapter extends BaseQuickAdapter<ExChangeOrderRefundBean.RefundListBean, BaseViewHolder> {

    private String stateDesc;

    public ExChangeOrderRefundAdapter(@Nullable List<ExChangeOrderRefundBean.RefundListBean> data) {
        super(R.layout.item_refund_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExChangeOrderRefundBean.RefundListBean item) {
        helper.addOnClickListener(new int[]{R.id.tv_details});

        // This text is shared by all rows and is null until setStateDesc runs. A later change only
        // reaches rows bound after it.
        helper.setText(R.id.tv_state_desc, stateDesc);

        RecyclerView rvRefund= helper.getView(R.id.rv_refund);
        rvRefund.setLayoutManager(new LinearLayoutManager(mContext));

        // A fresh layout manager and child adapter are made on each bind, so a recycled row always
        // shows the goods of the current item.
        RefundGoodsAdapter exchangeOrderRefundChildAdapter=new RefundGoodsAdapter(item.getGoods_list());

        rvRefund.setAdapter(exchangeOrderRefundChildAdapter);
    }

    public void setStateDesc(String sate) {
        this.stateDesc=sate;
    }
}

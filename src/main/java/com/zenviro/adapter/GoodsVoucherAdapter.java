/*
 * Lists vouchers on a product page, one item_voucher_view row each, with price, title, spend
 * threshold, end date and a claim button.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsVoucherAdapter extends BaseQuickAdapter<GoodsDetailsBean.VoucherInfoBean, BaseViewHolder> {

    public GoodsVoucherAdapter(@Nullable List<GoodsDetailsBean.VoucherInfoBean> data) {
        super(R.layout.item_voucher_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsDetailsBean.VoucherInfoBean item) {
        // Registers tv_point as a child click, so taps on it reach the host's
        // OnItemChildClickListener together with the row position.
        holder.addOnClickListener(new int[] {R.id.tv_point});
        holder.setText(R.id.tv_price, "￥" + item.getVoucher_t_price());
        holder.setText(R.id.tv_title, item.getVoucher_title());
        // With a limit of 100 this reads "满100可用".
        holder.setText(R.id.tv_limit, "满" + item.getVoucher_t_limit() + "可用");
        holder.setText(R.id.tv_end_date, "有效期:" + item.getVoucher_t_end_date());
        holder.setText(R.id.tv_point, "领取");
    }
}

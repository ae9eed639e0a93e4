/*
 * Lists a store's vouchers for choosing, one item_voucher_view row each. The voucher passed in at
 * construction shows "取消" on its button, and every other row shows "使用".
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherSelectAdapter extends BaseQuickAdapter<OrderStepOneBean.MemberVoucherBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so showing a different choice takes a new adapter instance.
     */
    private OrderStepOneBean.MemberVoucherBean selectedVoucher;

    public VoucherSelectAdapter(@Nullable List<OrderStepOneBean.MemberVoucherBean> data, OrderStepOneBean.MemberVoucherBean sel) {
        super(R.layout.item_voucher_view, data);
        selectedVoucher = sel;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderStepOneBean.MemberVoucherBean bean) {
        holder.addOnClickListener(new int[] {R.id.tv_point});
        holder.setText(R.id.tv_price, "￥" + Integer.toString(bean.getVoucher_t_price()));
        holder.setText(R.id.tv_title, bean.getVoucher_title());
        holder.setText(R.id.tv_limit, "满" + bean.getVoucher_t_limit() + "可用");
        holder.setText(R.id.tv_end_date, "有效期:" + bean.getVoucher_end_date());
        // Matched with equals against the stored voucher; a null selection gives every row "使用".
        holder.setText(R.id.tv_point, bean.equals(selectedVoucher) ? "取消" : "使用");
    }
}

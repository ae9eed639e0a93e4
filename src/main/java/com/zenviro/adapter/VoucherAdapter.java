/*
 * Shows the member's vouchers. Each row shows the face value, title, minimum spend, end date and
 * status text. The background depends on whether the voucher is unused, and the text turns gray
 * once it has expired. The status field is registered as a child click target for the host.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenviro.bean.MemberVoucherBean;
import com.zenviro.net.R;

import app.status.CouponStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<MemberVoucherBean.VoucherInfoBean, BaseViewHolder> {
    public VoucherAdapter(@Nullable List<MemberVoucherBean.VoucherInfoBean> data) {
        super(R.layout.item_my_voucher_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MemberVoucherBean.VoucherInfoBean bean) {
        holder.addOnClickListener(new int[] {R.id.tv_point});
        // The two checks are separate. The background depends only on Unused and the colours only
        // on Expire, so any other state gets the "true" background with black text.
        if (bean.getVoucher_state() == CouponStatus.Unused.getValue()) {
            holder.setBackgroundRes(R.id.cl_voucher, R.drawable.selector_my_voucher_bg_false);
        } else {
            holder.setBackgroundRes(R.id.cl_voucher, R.drawable.selector_my_voucher_bg_true);
        }

        if (bean.getVoucher_state()==CouponStatus.Expire.getValue()){
            int color = ContextCompat.getColor(mContext, R.color.text_gray_colors);
            holder.setTextColor(R.id.tv_price,color);
            holder.setTextColor(R.id.tv_point,color);
        } else {
            int color = ContextCompat.getColor(mContext, R.color.text_black_colors);
            holder.setTextColor(R.id.tv_price,color);
            holder.setTextColor(R.id.tv_point,color);
        }
        // The end date arrives in seconds. Multiplying by 1000L happens in long arithmetic, so
        // values past 2147483 seconds do not overflow int. SimpleDateFormat uses the device's
        // default time zone.
        String end_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getVoucher_t_end_date() * 1000L));

        // The price is an int, so it shows as a whole number after the currency sign.
        holder.setText(R.id.tv_price, "￥" + Integer.toString(bean.getVoucher_t_price()));
        holder.setText(R.id.tv_title, bean.getVoucher_t_title());
        // The spend threshold sits between the labels 满 and 可用, exactly as the bean gives it.
        holder.setText(R.id.tv_limit, "满" + bean.getVoucher_limit() + "可用");
        holder.setText(R.id.tv_end_date, "有效期：" + end_date);
        holder.setText(R.id.tv_point, bean.getVoucher_state_text());


    }
}

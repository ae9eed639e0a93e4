/*
 * Shows coupons as rows of item_coupon_list and marks the chosen one by switching the row
 * background according to each bean's select flag.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.CouponBean;
import com.zenviro.net.R;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.item_coupon_list, data);
    }

    /**
     * Overridden only to forward to the library's implementation, so lookups behave exactly as in
     * BaseQuickAdapter.
     */
    @Override
    public int getParentPosition(@NonNull CouponBean item) {
        return super.getParentPosition(item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CouponBean item) {
        getParentPosition(item);
        RelativeLayout rl_itemView = (RelativeLayout) helper.getView(R.id.rl_itemView);
        // Selected coupons get coupon_item_bg and all others the light background, so toggling
        // isSelect and rebinding restyles the row.
        if (item.isSelect()){
            rl_itemView.setBackgroundResource(R.drawable.coupon_item_bg);
        } else {
            rl_itemView.setBackgroundResource(R.drawable.coupon_item_light_bg);
        }
    }

}

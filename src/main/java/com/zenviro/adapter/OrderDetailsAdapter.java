/*
 * Binds the goods of one order into a list, showing name, price, quantity and image. Each row also
 * has an after-sale button: a flag set from outside controls whether it is visible, and each
 * item's refund field sets its label.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.net.R;

import java.util.List;

/**
 * 订单里面的商品
 */
public class OrderDetailsAdapter extends BaseQuickAdapter<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean, BaseViewHolder> {
    /**
     * Read on every bind. setCanSale does not refresh any rows, so rows already shown keep the old
     * state until they are rebound.
     */
    private boolean canSale;

    public OrderDetailsAdapter(@Nullable List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> data) {
        super(R.layout.item_order_details_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item) {
        if (canSale) {
            helper.setVisible(R.id.tv_after_sale, true);
            // The click is registered only when the button is visible, so taps reach the host's
            // child-click listener.
            helper.addOnClickListener(R.id.tv_after_sale);
        } else {
            helper.setVisible(R.id.tv_after_sale, false);
        }

        if (item.getRefund() != null) {
            // "0" selects the first label and any other non-null value selects the second. A null
            // refund leaves the label text unchanged.
            if (item.getRefund().equals("0")) {
                helper.setText(R.id.tv_after_sale, "退换售后");
            } else {
                helper.setText(R.id.tv_after_sale, "售后中");
            }
        }
        helper.setText(R.id.tv_goods_detail, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getGoods_price());
        helper.setText(R.id.tv_num, "x" + item.getGoods_num());
        // ic_default shows as a placeholder while the image loads.
        Glide.with(mContext).load(item.getImage_url()).apply(new RequestOptions().placeholder(R.drawable.ic_default)).into((ImageView) helper.getView(R.id.iv_goods));
    }

    public void setCanSale(boolean isCanSale) {
        this.canSale = isCanSale;
    }
}

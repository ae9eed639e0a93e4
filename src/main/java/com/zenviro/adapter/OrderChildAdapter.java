/*
 * Binds the goods of one order into item_my_order_child rows, each with a rounded image, the
 * quantity, the name and the paid price. MyOrderAdapter creates one of these per order row and
 * handles the two clickable views registered here.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.OrderBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderChildAdapter extends BaseQuickAdapter<OrderBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean, BaseViewHolder> {
    public OrderChildAdapter(@Nullable List<OrderBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> data) {
        super(R.layout.item_my_order_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean itemBean) {
        // A tap on ll_details opens the order details and a tap on iv_goods opens the product
        // page, both through the listener MyOrderAdapter installs.
        helper.addOnClickListener(new int[] {R.id.ll_details})
                .addOnClickListener(new int[] {R.id.iv_goods});
        // Only an error image is set, and the corners are rounded by RoundedCornersTransform with
        // radius 5.
        Glide.with(mContext)
                .load(itemBean.getGoods_image_url())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(mContext, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));

        // A quantity of 2 and a pay price of 19.9 read "X2" and "￥19.9".
        helper.setText(R.id.tv_goods_count, "X" + itemBean.getGoods_num());
        helper.setText(R.id.tv_goods_title, itemBean.getGoods_name());
        helper.setText(R.id.tv_goods_money, "￥" + itemBean.getGoods_pay_price());
    }
}

/*
 * Read-only list of goods for an order step: each row shows the goods name, the price prefixed
 * with ¥, the quantity prefixed with x, and an image loaded with Glide. No click listeners are
 * registered, so the rows only display data.
 */
package com.zenviro.adapter.cart;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderStepOneBean;

import java.util.List;

public class OrderStepGoodsAdapter extends BaseQuickAdapter<OrderStepOneBean.StoreCartListApiBean
        .GoodsListBeanX, BaseViewHolder> {

    public OrderStepGoodsAdapter(@Nullable List<OrderStepOneBean.StoreCartListApiBean.GoodsListBeanX> data) {
        super(com.zenviro.net.R.layout.item_order_goods_provider, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderStepOneBean.StoreCartListApiBean.GoodsListBeanX bean) {
        holder.setText(com.zenviro.net.R.id.tv_goods_detail, bean.getGoods_name());
        // For example, a price of 12.50 shows as ¥12.50 and a quantity of 3 shows as x3.
        holder.setText(com.zenviro.net.R.id.tv_price, "¥" + bean.getGoods_price());
        holder.setText(com.zenviro.net.R.id.tv_num, "x" + bean.getGoods_num());
                // A missing or failing image URL shows ic_default through the error option.
                Glide.with(mContext)
                        .load(bean.getGoods_image_url()).apply(new RequestOptions().error(com.zenviro.net.R.drawable.ic_default))
                        .into((ImageView) holder.getView(com.zenviro.net.R.id.iv_goods));
    }
}

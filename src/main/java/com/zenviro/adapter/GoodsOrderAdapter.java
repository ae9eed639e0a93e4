/*
 * Binds each goods line of an order step-one bean into an item_order_goods row with its name, unit
 * price, quantity and image, plus a price total that only the last row displays. setTotalPrice
 * stores the total and rebinds every row, so the last row shows the new total whether it is set
 * before or after the list loads.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.net.R;

import java.util.List;

public class GoodsOrderAdapter extends BaseQuickAdapter<OrderStepOneBean.StoreCartListBean.GoodsListOneBean.GoodsListBean, BaseViewHolder> {

    /**
     * Shared by all rows but shown only in the last one. Until setTotalPrice runs it is null, and
     * string concatenation then renders the label as "¥null".
     */
    private String totalPrice;

    public GoodsOrderAdapter(@Nullable List<OrderStepOneBean.StoreCartListBean.GoodsListOneBean.GoodsListBean> data) {
        super(R.layout.item_order_goods, data);
    }

    public void setTotalPrice(String total_price) {
        this.totalPrice = total_price;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderStepOneBean.StoreCartListBean.GoodsListOneBean.GoodsListBean item) {
        // Compares helper.getLayoutPosition() with the last index of getData(); only that match passes true for
        // cl_goods_amount, all others false.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.cl_goods_amount, true);
        } else {
            helper.setVisible(R.id.cl_goods_amount, false);
        }
        // Written on every row even though its group is visible only on the last one, so a
        // recycled row that later becomes last already has the current value.
        helper.setText(R.id.tv_goods_amount, "¥" + totalPrice);
        helper.setText(R.id.tv_goods_detail, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getGoods_price());
        helper.setText(R.id.tv_num, "x" + item.getGoods_num());
        Glide.with(mContext).load(item.getGoods_image_url())
                .apply(new RequestOptions().error(R.drawable.ic_default)).into((ImageView) helper.getView(R.id.iv_goods));
    }

}

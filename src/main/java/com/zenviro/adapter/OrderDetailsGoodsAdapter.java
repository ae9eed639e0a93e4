/*
 * Binds one product row of an order-details list: name, price with a ¥ prefix, quantity with an x
 * prefix, and an image loaded by Glide. Two adapter-wide flags, set through
 * setAfterSaleAndLogistics, decide whether each row shows the after-sale and logistics buttons.
 * Clicks on the image and on any visible button go to the adapter's child-click listener. The
 * after-sale label reflects the item's refund field.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderInfoBeanDTO;

import java.util.List;

public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean, BaseViewHolder> {
    /**
     * Shared by every row and read only inside convert, so a change takes effect only when rows
     * are bound again.
     */
    private boolean afterSaleEnabled;
    private boolean logisticsEnabled;

    public OrderDetailsGoodsAdapter(@Nullable List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> data) {
        super(com.zenviro.net.R.layout.item_order_details_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item) {
        // The image is always clickable; the two buttons register a click listener only in the
        // branches where they are visible.
        helper.addOnClickListener(com.zenviro.net.R.id.iv_goods);
        if (afterSaleEnabled) {
            helper.setVisible(com.zenviro.net.R.id.tv_after_sale, true);
            helper.addOnClickListener(com.zenviro.net.R.id.tv_after_sale);
        } else {
            helper.setVisible(com.zenviro.net.R.id.tv_after_sale, false);
        }
        if (logisticsEnabled) {
            helper.setVisible(com.zenviro.net.R.id.tv_logistics, true);
            helper.addOnClickListener(com.zenviro.net.R.id.tv_logistics);
        } else {
            helper.setVisible(com.zenviro.net.R.id.tv_logistics, false);
        }
        // When refund is null the label text is left untouched, so a recycled row keeps whatever
        // text it last had.
        if (item.getRefund() != null) {
            // "0" selects the request label; any other non-null value, such as "1" or "2", selects
            // the in-progress label.
            if (item.getRefund().equals("0")) {
                helper.setText(com.zenviro.net.R.id.tv_after_sale, "退换售后");
            } else {
                helper.setText(com.zenviro.net.R.id.tv_after_sale, "售后中");
            }
        }

        helper.setText(com.zenviro.net.R.id.tv_goods_detail, item.getGoods_name());
        helper.setText(com.zenviro.net.R.id.tv_price, "¥" + item.getGoods_price());
        helper.setText(com.zenviro.net.R.id.tv_num, "x" + item.getGoods_num());
        // A null or failing image URL falls back to ic_default through the error option.
        Glide.with(mContext)
                .load(item.getImage_url()).apply(new RequestOptions().error(com.zenviro.net.R.drawable.ic_default))
                .into((ImageView) helper.getView(com.zenviro.net.R.id.iv_goods));
    }


    /**
     * Rows already on screen keep their old buttons until the adapter rebinds them, for example
     * after notifyDataSetChanged.
     */
    public void setAfterSaleAndLogistics(boolean canSale, boolean isLogistics) {
        this.afterSaleEnabled = canSale;
        this.logisticsEnabled = isLogistics;
    }
}

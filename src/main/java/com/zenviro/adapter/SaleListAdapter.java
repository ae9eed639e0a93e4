/*
 * Shows the goods of one order in a sale list, each row with the name, the quantity prefixed with
 * "x" and a rounded image. Rows come from the order's goods list passed to the constructor.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.net.R;

import com.zenviro.widget.RoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SaleListAdapter extends BaseQuickAdapter<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean, BaseViewHolder> {
    public SaleListAdapter(@Nullable List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> data) {
        super(R.layout.item_sale_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // A quantity of 2 shows as x2.
        helper.setText(R.id.tv_goods_number, "x" + item.getGoods_num());

        // Corners are rounded with radius 5 through the app's transform, and a failed load shows
        // the default image instead.
        Glide.with(mContext)
                .load(item.getImage_url())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(mContext, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}

/*
 * Renders the goods inside one refund order, as the nested list built by
 * ExChangeOrderRefundAdapter. Each row shows the goods name, a fixed refund label, a hidden
 * sold-count field and a rounded image from the goods' 360 image address.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.ExChangeOrderRefundBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundGoodsAdapter extends BaseQuickAdapter<ExChangeOrderRefundBean.RefundListBean.GoodsListBean, BaseViewHolder> {
    public RefundGoodsAdapter(@Nullable List<ExChangeOrderRefundBean.RefundListBean.GoodsListBean> data) {
        super(R.layout.item_refund_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExChangeOrderRefundBean.RefundListBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        // Every goods row in a refund order shows the same "退款" state, whatever the item holds.
        helper.setText(R.id.tv_exchange_state, "退款");
        // The shared layout's sold-count field is hidden here, since refund rows have no sales
        // figure.
        helper.setVisible(R.id.tv_goods_sold, false);
        // The base adapter's mContext feeds both Glide and the corner transform, with a default
        // image if the load fails.
        Glide.with(mContext).load(item.getGoods_img_360())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(mContext, 5)))
                .into((ImageView) helper.getView((R.id.iv_goods)));
    }
}

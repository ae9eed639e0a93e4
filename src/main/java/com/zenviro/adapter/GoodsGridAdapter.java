/*
 * Binds recommended goods into a grid cell: name, two price labels and an image loaded through
 * Glide, with a default image on error.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsGridAdapter extends BaseQuickAdapter<GoodsDetailsBean.GoodsCommendListBean, BaseViewHolder> {
    /**
     * The adapter starts with no data, and rows appear once data is set on it.
     */
    public GoodsGridAdapter() {
        super(R.layout.vlayout_grid_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailsBean.GoodsCommendListBean bean) {
        helper.setText(R.id.tv_goods_name, bean.getGoods_name());
        // The upper price view shows the market price. The lower view shows goods_price followed
        // by the 店长 label.
        helper.setText(R.id.tv_goods_price, "￥"+bean.getGoods_marketprice());
        helper.setText(R.id.tv_goods_marketprice, "￥"+bean.getGoods_price() + " 店长");
        Glide.with(mContext)
                .load(bean.getGoods_image_url())
                .apply(new RequestOptions().error(R.drawable.ic_default))
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}

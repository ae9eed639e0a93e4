/*
 * Binds recommended goods into a grid. The name, price, market price and sold count are shown as
 * text, and Glide loads the goods image.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.R;

import java.util.List;

/**
 * 付款时推荐商品
 */
public class PayGoodsLikeAdapter extends BaseQuickAdapter<GoodsListDTO.GoodsListBean, BaseViewHolder> {

    public PayGoodsLikeAdapter(@Nullable List<GoodsListDTO.GoodsListBean> data) {
        super(R.layout.vlayout_grid_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsListDTO.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // Both prices show the raw bean value after a currency sign, with no formatting.
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_price());
        helper.setText(R.id.tv_goods_marketprice, "￥" + item.getGoods_marketprice());
        helper.setText(R.id.tv_goods_sold, "已售 " + item.getGoods_salenum());
        helper.getView(R.id.tv_goods_marketprice);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        // No placeholder is set, so the view stays empty until the load finishes.
        Glide.with(mContext).load(item.getGoods_image_url()).into(ivGoods);
    }
}

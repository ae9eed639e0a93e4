/*
 * Renders goods list entries into vlayout_grid_goods rows. Each row has a name, two price labels,
 * a sold count and a Glide-loaded image that uses ic_default_image both while loading and on
 * error.
 */
package com.zenviro.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListDTO.GoodsListBean, BaseViewHolder> {
    public GoodsListAdapter(@Nullable List<GoodsListDTO.GoodsListBean> data) {
        super(R.layout.vlayout_grid_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsListDTO.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_marketprice());
        // Same field mapping as GoodsCommendAdapter: the market price fills tv_goods_price, and
        // goods_price with the 店长 suffix fills tv_goods_marketprice.
        helper.setText(R.id.tv_goods_marketprice, "￥" + item.getGoods_price() + " 店长");
        helper.setText(R.id.tv_goods_sold, "已售 " + item.getGoods_salenum());
        helper.getView(R.id.tv_goods_marketprice);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        // WEBP at quality 10 is the format Glide uses when it writes transformed bitmaps into its
        // disk cache; it does not alter the image that was loaded.
        RequestOptions options = new RequestOptions()
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .encodeQuality(10)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image);
        Glide.with(mContext).load(item.getGoods_image_url()).apply(options).into(ivGoods);
    }
}

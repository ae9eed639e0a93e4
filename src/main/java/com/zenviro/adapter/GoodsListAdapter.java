package com.zenviro.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.R;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Goods grid for list results. It shares vlayout_grid_goods with GoodsCommendAdapter and also
 * shows the sold count.
 */
public class GoodsListAdapter extends c_2<GoodsListDTO.GoodsListBean, f_2> {
    public GoodsListAdapter(@Nullable List<GoodsListDTO.GoodsListBean> data) {
        super(R.layout.vlayout_grid_goods, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, GoodsListDTO.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // Same pairing as GoodsCommendAdapter: the market price goes in tv_goods_price, and the
        // regular price with 店长 goes in tv_goods_marketprice.
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_marketprice());
        helper.setText(R.id.tv_goods_marketprice, "￥" + item.getGoods_price() + " 店长");
        // The sales count shows as 已售 n, e.g. 已售 25.
        helper.setText(R.id.tv_goods_sold, "已售 " + item.getGoods_salenum());
        helper.getView(R.id.tv_goods_marketprice);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        g_2 options = new g_2()
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .encodeQuality(10)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image);
        d_2.with(x).load(item.getGoods_image_url()).apply(options).into(ivGoods);
    }
}

/*
 * Shows recommended goods from a goods-details response in vlayout_grid_goods rows: a name, two
 * price labels and an image loaded with Glide, which falls back to ic_default when loading fails.
 * The activity passed to the constructor is kept as the Glide context.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsCommendAdapter extends BaseQuickAdapter<GoodsDetailsBean.GoodsCommendListBean, BaseViewHolder> {

    private Context context;

    public GoodsCommendAdapter(FragmentActivity activity, @Nullable List<GoodsDetailsBean.GoodsCommendListBean> data) {
        super(R.layout.vlayout_grid_goods, data);
        this.context = activity;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailsBean.GoodsCommendListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // tv_goods_price gets the market price, while tv_goods_marketprice gets goods_price with
        // the 店长 suffix; GoodsListAdapter and OfferGoodsAdapter map these fields the same way.
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_marketprice());
        helper.setText(R.id.tv_goods_marketprice, "￥" + item.getGoods_price() + " 店长");

        Glide.with(context).load(item.getGoods_image_url())
                .apply(new RequestOptions().error(R.drawable.ic_default))
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}

/*
 * Fills the vlayout_grid_goods grid cell for each recommended goods entry of a goods-detail bean
 * with its name, price, market price and image. BaseQuickAdapter calls convert once per row, and
 * images load through Glide with the activity passed to the constructor.
 */
package com.zenviro.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import java.util.List;

public class GoodsRecommendAdapter extends BaseQuickAdapter<GoodsDetailsBean.GoodsCommendListBean, BaseViewHolder> {

    /**
     * Holds the activity given to the constructor and is used only as the Glide context.
     */
    private Context context;

    public GoodsRecommendAdapter(FragmentActivity activity, @Nullable List<GoodsDetailsBean.GoodsCommendListBean> data) {
        super(R.layout.vlayout_grid_goods, data);
        this.context = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailsBean.GoodsCommendListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_price());
        TextView tvGoodsMarketprice = helper.getView(R.id.tv_goods_marketprice);
        tvGoodsMarketprice.setText("￥" + item.getGoods_marketprice());

        // If the image URL fails to load, Glide shows ic_default in its place.
        Glide.with(context).load(item.getGoods_image_url()).apply(new RequestOptions().error(R.drawable.ic_default)).into((ImageView) helper.getView(R.id.iv_goods));

    }
}

/*
 * Binds goods in a category list. Each row shows the name, the slogan, the price, the sold count,
 * the crossed-out market price and an image from Glide with a default on error.
 */
package com.zenviro.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsClassListBean.GoodsListBean, BaseViewHolder> {

    public GoodsClassifyAdapter(@Nullable List<GoodsClassListBean.GoodsListBean> data) {
        super(R.layout.item_goods_classify, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsClassListBean.GoodsListBean bean) {
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        helper.setText(R.id.tv_goods_detail, bean.getGoods_jingle());
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_price());
        // The sold count follows a fixed label and is shown as the bean gives it.
        helper.setText(R.id.tv_goods_sold, "已售 " + bean.getGoods_salenum());
        TextView tvMarketPrice = helper.getView(R.id.tv_goods_market_price);
        // setFlags sets strike-through on this view's Paint so the market price reads as a former
        // price. It runs on every bind, so recycled rows keep it.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.setText("￥" + bean.getGoods_marketprice());
        // mContext is the base adapter's context, so no context is passed in the constructor.
        Glide.with(mContext).load(bean.getGoods_image_url())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image))
                .into(((ImageView) helper.getView((R.id.iv_goods))));

    }
}

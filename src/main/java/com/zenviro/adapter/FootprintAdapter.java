/*
 * Binds browsing-history entries to the same goods card layout used for favorites. Each card shows
 * a rounded image with a default image on error, the name, the market price, the browse time text
 * and the promotion price.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenviro.bean.FoodPrintBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FoodPrintBean.GoodsbrowseListBean, BaseViewHolder> {

    private Context context;
    private int index = 0;

    public FootprintAdapter(Context context,  List<FoodPrintBean.GoodsbrowseListBean> data) {
        super(R.layout.item_offer_goods, data);
        this.context = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, FoodPrintBean.GoodsbrowseListBean bean) {
        // Glide uses the passed context, with corner value 5 and a fallback image if the load
        // fails.
        Glide
                .with(context)
                .load(bean.getGoods_image_url())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into(((ImageView) helper.getView((R.id.iv_goods))));
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        // The market price is the main figure, and the promotion price below it gets a " 店长"
        // suffix.
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_marketprice());
        // The browse time is shown as the text the bean already formats, after a fixed label.
        helper.setText(R.id.tv_goods_sold, "浏览时间:" +bean.getBrowsetime_text());
        helper.setText(R.id.tv_goods_market_price, "￥" + bean.getGoods_promotion_price() + " 店长");

    }
}

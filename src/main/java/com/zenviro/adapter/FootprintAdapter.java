package com.zenviro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenviro.bean.FoodPrintBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Browsing history shown on the shared item_offer_goods layout.
 */
public class FootprintAdapter extends c_2<FoodPrintBean.GoodsbrowseListBean, f_2> {

    private Context context;
    private int index = 0;

    public FootprintAdapter(Context context,  List<FoodPrintBean.GoodsbrowseListBean> data) {
        super(R.layout.item_offer_goods, data);
        this.context = context;

    }
    @Override
    protected void a(f_2 helper, FoodPrintBean.GoodsbrowseListBean bean) {
        d_2
                .with(context)
                .load(bean.getGoods_image_url())
                .apply(new g_2().error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into(((ImageView) helper.getView((R.id.iv_goods))));
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_marketprice());
        // tv_goods_sold is reused for the browse time text, not a sale count.
        helper.setText(R.id.tv_goods_sold, "浏览时间:" +bean.getBrowsetime_text());
        // The market price slot shows goods_promotion_price with the 店长 suffix, where
        // FavoritesAdapter uses goods_price.
        helper.setText(R.id.tv_goods_market_price, "￥" + bean.getGoods_promotion_price() + " 店长");

    }
}

/*
 * Binds ZhuanQuBean entries to the shared goods card layout. Each card shows a rounded image with
 * a default on error and the name. The main price comes from getXianshi_price, the sold count from
 * getYigou, and getGoods_price is shown with a " 店长" suffix.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenviro.bean.ZhuanQuBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuanQuAdapter extends BaseQuickAdapter<ZhuanQuBean.ListBean, BaseViewHolder> {

    private Context context;
    private int index = 0;

    public ZhuanQuAdapter(Context context, List<ZhuanQuBean.ListBean> data) {
        super(R.layout.item_offer_goods, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuanQuBean.ListBean bean) {
        // The context passed in drives Glide and RoundedCornersTransform, with corner value 5.
        Glide.with(context).load(bean.getImage_url())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into(((ImageView) helper.getView((R.id.iv_goods))));
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        // The main money field shows getXianshi_price, not getGoods_price, which appears in the
        // market-price field.
        helper.setText(R.id.tv_goods_money, "￥" + bean.getXianshi_price());
        // getYigou is shown as given, after the "已售 " label.
        helper.setText(R.id.tv_goods_sold, "已售 " + bean.getYigou());
        helper.setText(R.id.tv_goods_market_price, "￥" + bean.getGoods_price() + " 店长");

    }

}

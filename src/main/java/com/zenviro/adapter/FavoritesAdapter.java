/*
 * Binds each favorite to the shared goods card layout. The card shows a rounded image, falling
 * back to a default image on error, along with the name, two prices and the time the item was
 * saved.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenviro.bean.FavoritesBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FavoritesAdapter extends BaseQuickAdapter<FavoritesBean.FavoritesListBean, BaseViewHolder> {

    /**
     * This context drives both Glide and the corner transform.
     */
    private Context context;
    private int index = 0;

    public FavoritesAdapter(Context context, List<FavoritesBean.FavoritesListBean> data) {
        super(R.layout.item_offer_goods, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FavoritesBean.FavoritesListBean bean) {
        // The corner value 5 goes to RoundedCornersTransform, which decides its unit. If the load
        // fails, ic_default_image is shown instead.
        Glide.with(context).load(bean.getGoods_image_url())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into(((ImageView) helper.getView((R.id.iv_goods))));
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        // The market price fills the main money field, while getGoods_price fills the market-price
        // field with a " 店长" suffix.
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_marketprice());
        helper.setText(R.id.tv_goods_sold, "收藏时间:" + bean.getFav_time());
        helper.setText(R.id.tv_goods_market_price, "￥" + bean.getGoods_price() + " 店长");

    }

}

/*
 * Fills grid cells of recommended goods with name, price, market price and a Glide image, falling
 * back to ic_default when the image fails to load.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

public class CartGoodsLikeAdapter extends BaseQuickAdapter<GoodsDetailsBean.GoodsCommendListBean,BaseViewHolder> {

    /**
     * No list is passed, so the adapter starts empty and shows nothing until data is supplied
     * through the library's setters.
     */
    public CartGoodsLikeAdapter() {
        super(R.layout.vlayout_grid_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailsBean.GoodsCommendListBean bean) {
        helper.setText(
                R.id.tv_goods_name,
                bean.getGoods_name());
        // Both prices are shown as the yuan sign joined to the bean's value as given, with no
        // number formatting.
        helper.setText(R.id.tv_goods_price, "￥" + bean.getGoods_price());
        TextView tv = (TextView) helper.getView(R.id.tv_goods_marketprice);
        tv.setText("￥" + bean.getGoods_marketprice());
        Glide.with(mContext).load(
                bean.getGoods_image_url())
                .apply(new RequestOptions().error(R.drawable.ic_default))
                .into((ImageView) helper.getView(R.id.iv_goods)
        );
    }

}

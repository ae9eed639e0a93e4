package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.h0;

import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

/**
 * Built with no list, so rows appear only after data is supplied later.
 */
public class GoodsGridAdapter extends c_2<GoodsDetailsBean.GoodsCommendListBean, f_2> {
    public GoodsGridAdapter() {
        super(R.layout.vlayout_grid_goods);
    }

    @Override
    protected void a(@h0 f_2 helper, GoodsDetailsBean.GoodsCommendListBean bean) {
        helper.setText(R.id.tv_goods_name, bean.getGoods_name());
        // Both price lines are prefixed with "￥"; the second adds the " 店长" label.
        helper.setText(R.id.tv_goods_price, "￥"+bean.getGoods_marketprice());
        helper.setText(R.id.tv_goods_marketprice, "￥"+bean.getGoods_price() + " 店长");
        d_2.with(x)
                .load(bean.getGoods_image_url())
                .apply(new g_2().error(R.drawable.ic_default))
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}

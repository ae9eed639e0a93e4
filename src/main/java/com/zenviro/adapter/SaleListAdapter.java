package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.net.R;

import com.zenviro.widget.RoundedCornersTransform;
import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Order goods rows: the name, the quantity and a thumbnail with 5-unit rounded corners.
 */
public class SaleListAdapter extends c_2<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean, f_2> {
    public SaleListAdapter(@i0 List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> data) {
        super(R.layout.item_sale_list, data);
    }

    @Override
    protected void a(@h0 f_2 helper, OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // Quantity is shown with an "x" prefix, e.g. 2 becomes "x2".
        helper.setText(R.id.tv_goods_number, "x" + item.getGoods_num());

        d_2.with(x)
                .load(item.getImage_url())
                .apply(new g_2()
                        .error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(x, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}

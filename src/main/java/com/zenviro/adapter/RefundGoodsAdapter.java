package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.ExChangeOrderRefundBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Goods rows nested inside one refund row of ExChangeOrderRefundAdapter.
 */
public class RefundGoodsAdapter extends c_2<ExChangeOrderRefundBean.RefundListBean.GoodsListBean, f_2> {
    public RefundGoodsAdapter(@Nullable List<ExChangeOrderRefundBean.RefundListBean.GoodsListBean> data) {
        super(R.layout.item_refund_child, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, ExChangeOrderRefundBean.RefundListBean.GoodsListBean item) {
        helper.a(R.id.tv_goods_title, item.getGoods_name());
        // Every row shows the fixed text 退款, whatever the item holds.
        helper.a(R.id.tv_exchange_state, "退款");
        helper.c(R.id.tv_goods_sold, false);
        // Image corners are rounded by RoundedCornersTransform with 5.
        d_2.f(x).a(item.getGoods_img_360())
                .a(new g_2().b(R.drawable.ic_default_image)
                        .b(new RoundedCornersTransform(x, 5)))
                .a((ImageView) helper.a((R.id.iv_goods)));
    }
}

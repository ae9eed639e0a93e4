/*
 * Lists return requests as rows of item_exchange_order, showing the goods name, quantity,
 * thumbnail and a review-status label derived from admin_state_v.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderReturnBean;
import com.zenviro.net.R;

import java.util.List;

public class ExchangeOrderAdapter extends BaseQuickAdapter<OrderReturnBean.ReturnListBean,BaseViewHolder>{

    public ExchangeOrderAdapter(@Nullable List<OrderReturnBean.ReturnListBean> data) {
        super(R.layout.item_exchange_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderReturnBean.ReturnListBean item) {
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        // The type label is the fixed text for returning goods, whatever the request holds.
        helper.setText(R.id.tv_exchange_state, "退货");
        helper.setText(R.id.tv_goods_sold, "X" + item.getGoods_num());
        Glide.with(mContext).load(item.getGoods_img_360()).apply(new RequestOptions().error(R.drawable.ic_default_image)).into((ImageView) helper.getView(R.id.iv_goods));
        int state = item.getAdmin_state_v();
        // Maps 1 to pending review, 2 to approved and 3 to rejected; any other value leaves
        // tv_state_desc holding whatever text the layout or a previous binding of this recycled
        // view left there.
        switch (state){
            case 1:
                helper.setText(R.id.tv_state_desc, "待审核");
                break;
            case 2:
                helper.setText(R.id.tv_state_desc, "同意");
                break;
            case 3:
                helper.setText(R.id.tv_state_desc, "不同意");
                break;
        }
    }

}

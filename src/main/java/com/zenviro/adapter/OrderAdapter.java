/*
 * Binds order groups into the order list. Each row reads only the first order of its group and
 * that order's first goods entry, and fills in the order number, quantity, state text, title,
 * price and image. The order state picks which of four action panels is shown, and the lock flag
 * then adjusts the buttons of the receiving panel. Button taps are registered as child clicks, so
 * the host screen handles them through the adapter's child-click listener.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.OrderBean;
import com.zenviro.net.R;
import com.zenviro.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 订单
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean.OrderGroupListBean, BaseViewHolder> {

    public OrderAdapter(@Nullable List<OrderBean.OrderGroupListBean> data) {
        super(R.layout.item_my_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean.OrderGroupListBean item) {
        // Both the group's order list and the order's goods list must be non-empty, since each is
        // read at index 0.
        OrderBean.OrderGroupListBean.OrderListBean itemBean = item.getOrder_list().get(0);

        // Registers child-click handling for the action buttons of every panel, so the host gets
        // the tapped view id whichever panel is visible.
        helper.addOnClickListener(R.id.tv_logistics).addOnClickListener(R.id.tv_complete_logistics).
                addOnClickListener(R.id.tv_receiving_logistics).addOnClickListener(R.id.tv_delete_order).addOnClickListener(R.id.tv_evaluate).
                addOnClickListener(R.id.tv_complete_after_sale).addOnClickListener(R.id.tv_confirm_receive).addOnClickListener(R.id.tv_receiving_confirm_receive).
                addOnClickListener(R.id.tv_after_sale).addOnClickListener(R.id.tv_receiving_after_sale).addOnClickListener(R.id.tv_complete_after_sale);
        SelectableRoundedImageView ivGoods = (SelectableRoundedImageView) helper.getView(R.id.iv_goods);
        Glide.with(mContext).load(itemBean.getExtend_order_goods().get(0).getGoods_image_url()).into(ivGoods);
        helper.setText(R.id.tv_order_sn, "订单号：" + itemBean.getOrder_sn());
        helper.setText(R.id.tv_goods_count, "X" + itemBean.getExtend_order_goods().get(0).getGoods_num());
        helper.setText(R.id.tv_state_desc, itemBean.getState_desc());
        helper.setText(R.id.tv_goods_title, itemBean.getExtend_order_goods().get(0).getGoods_name());
        helper.setText(R.id.tv_goods_money, "￥" + itemBean.getExtend_order_goods().get(0).getGoods_pay_price());
        // Codes 10, 20, 30 and 40 each show exactly one panel; for example, 30 shows only
        // cl_wait_receiving. Every branch sets all four panels, so a recycled row never keeps the
        // panel of the item it showed before. Any other code hides all four.
        switch (itemBean.getOrder_state()) {
            case 10:
                helper.setVisible(R.id.cl_wait_pay, true);
                helper.setVisible(R.id.cl_wait_deliver, false);
                helper.setVisible(R.id.cl_wait_receiving, false);
                helper.setVisible(R.id.cl_order_complete, false);
                break;
            case 20:
                helper.setVisible(R.id.cl_wait_pay, false);
                helper.setVisible(R.id.cl_wait_deliver, true);
                helper.setVisible(R.id.cl_wait_receiving, false);
                helper.setVisible(R.id.cl_order_complete, false);
                break;
            case 30:
                helper.setVisible(R.id.cl_wait_pay, false);
                helper.setVisible(R.id.cl_wait_deliver, false);
                helper.setVisible(R.id.cl_wait_receiving, true);
                helper.setVisible(R.id.cl_order_complete, false);
                break;
            case 40:
                helper.setVisible(R.id.cl_wait_pay, false);
                helper.setVisible(R.id.cl_wait_deliver, false);
                helper.setVisible(R.id.cl_wait_receiving, false);
                helper.setVisible(R.id.cl_order_complete, true);
                break;
            default:
                helper.setVisible(R.id.cl_wait_pay, false);
                helper.setVisible(R.id.cl_wait_deliver, false);
                helper.setVisible(R.id.cl_wait_receiving, false);
                helper.setVisible(R.id.cl_order_complete, false);
                break;
        }
        // A locked order keeps only the logistics button and the lock label in the receiving
        // panel. An unlocked order shows the after-sale and confirm-receive buttons instead. Both
        // branches set all four views, so recycled rows carry nothing over.
        if (itemBean.isIf_lock()) {
            helper.setVisible(R.id.tv_receiving_after_sale,false);
            helper.setVisible(R.id.tv_receiving_confirm_receive,false);
            helper.setVisible(R.id.tv_receiving_logistics,true);
            helper.setVisible(R.id.tv_lock,true);

        } else {
            helper.setVisible(R.id.tv_receiving_after_sale,true);
            helper.setVisible(R.id.tv_receiving_confirm_receive,true);
            helper.setVisible(R.id.tv_receiving_logistics,false);
            helper.setVisible(R.id.tv_lock,false);
        }
    }
}

/*
 * Shows order groups, one item_my_order row per group, built from the first order in the group.
 * Each row sets up a nested list of that order's goods through OrderChildAdapter. Taps in that
 * list open either the order details screen or the product details screen. The order state code
 * chooses which of four button panels is shown, and the lock flag swaps some of the buttons.
 * Button taps on the row itself are reported as child clicks to the listener the host sets on this
 * adapter.
 */
package com.zenviro.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.bean.OrderBean;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.OrderDetailsActivity;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<OrderBean.OrderGroupListBean, BaseViewHolder> {
    public MyOrderAdapter(@Nullable List<OrderBean.OrderGroupListBean> data) {
        super(R.layout.item_my_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean.OrderGroupListBean item) {
        // Only the first order of the group is shown; an empty order list makes get(0) throw
        // IndexOutOfBoundsException.
        OrderBean.OrderGroupListBean.OrderListBean itemBean = item.getOrder_list().get(0);
        item.getOrder_list();
        // Each id registered here is delivered to the host's OnItemChildClickListener with this
        // row's position.
        helper.addOnClickListener(new int[] {R.id.tv_logistics})
                .addOnClickListener(new int[] {R.id.tv_complete_logistics})
                .addOnClickListener(new int[] {R.id.tv_receiving_logistics})
                .addOnClickListener(new int[] {R.id.tv_delete_order})
                .addOnClickListener(new int[] {R.id.tv_evaluate})
                .addOnClickListener(new int[] {R.id.tv_complete_after_sale})
                .addOnClickListener(new int[] {R.id.tv_confirm_receive})
                .addOnClickListener(new int[] {R.id.tv_receiving_confirm_receive})
                .addOnClickListener(new int[] {R.id.tv_after_sale})
                .addOnClickListener(new int[] {R.id.tv_receiving_after_sale})
                .addOnClickListener(new int[] {R.id.tv_complete_after_sale});
        // An evaluation_state of 1 labels the button as already reviewed; any other value,
        // including 0, offers a review.
        if (itemBean.getEvaluation_state() == 1) {
            helper.setText(R.id.tv_evaluate, "已评价");
        } else {
            helper.setText(R.id.tv_evaluate, "评价");
        }
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous order's goods.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderChildAdapter orderChildAdapter = new OrderChildAdapter(itemBean.getExtend_order_goods());
        rvGoods.setAdapter(orderChildAdapter);

        // The listener captures this bind's itemBean, so the details screen opens for the order
        // shown at bind time. ll_details and iv_goods are the two child ids that OrderChildAdapter
        // registers.
        orderChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_details) {
                    OrderDetailsActivity.start(mContext, itemBean.getOrder_id());
                } else if (view.getId() == R.id.iv_goods) {
                    // The item is read from the child adapter at the tapped position, so goods_id
                    // belongs to the tapped product, not to the first one.
                    OrderBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean bean = (OrderBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean) adapter.getItem(position);
                    CommodityDetailsActivity.start(mContext, bean.getGoods_id());
                }
            }
        });

        helper.setText(R.id.tv_order_sn, "订单号：" + itemBean.getOrder_sn());
        helper.setText(R.id.tv_state_desc, itemBean.getState_desc());

        // Codes 10, 20, 30 and 40 each show exactly one panel (cl_wait_pay, cl_wait_deliver,
        // cl_wait_receiving, cl_order_complete), and any other code hides all four. For example,
        // state 30 shows only cl_wait_receiving.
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
        // A locked order hides the receiving after-sale and confirm buttons and shows the
        // receiving logistics button plus the tv_lock label; an unlocked order shows the reverse.
        boolean ifLock = itemBean.isIf_lock();
        if (ifLock) {
            helper.setVisible(R.id.tv_receiving_after_sale, false);
            helper.setVisible(R.id.tv_receiving_confirm_receive, false);
            helper.setVisible(R.id.tv_receiving_logistics, true);
            helper.setVisible(R.id.tv_lock, true);
        } else {
            helper.setVisible(R.id.tv_receiving_after_sale, true);
            helper.setVisible(R.id.tv_receiving_confirm_receive, true);
            helper.setVisible(R.id.tv_receiving_logistics, false);
            helper.setVisible(R.id.tv_lock, false);
        }

    }
}

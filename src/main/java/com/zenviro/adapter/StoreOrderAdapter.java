/*
 * Shows one row per store on an order confirmation step. Each row holds a nested list of that
 * store's goods, the total piece count, the store subtotal after any chosen voucher, and a voucher
 * picker row. The caller keeps the chosen vouchers and passes them in through setSelectedVouchers,
 * which redraws every row. convert then matches those vouchers against each store's own voucher
 * list.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.adapter.cart.OrderStepGoodsAdapter;
import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderAdapter extends BaseQuickAdapter<OrderStepOneBean.StoreCartListApiBean, BaseViewHolder> {
    private Context context;
    /**
     * Vouchers chosen across all stores. It starts empty, so every row shows the unselected
     * voucher label until a list is set.
     */
    private List<OrderStepOneBean.MemberVoucherBean> selectedVouchers = new ArrayList<>();
    
    public StoreOrderAdapter(@Nullable List<OrderStepOneBean.StoreCartListApiBean> data, Context context) {
        super(R.layout.item_order_goods, data);
    }

    /**
     * Stores the given list reference and redraws every row, so subtotals and labels reflect it.
     */
    public void setSelectedVouchers(List<OrderStepOneBean.MemberVoucherBean> sels) {
        selectedVouchers = sels;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderStepOneBean.StoreCartListApiBean bean) {
        holder.addOnClickListener(new int[] {R.id.tv_voucher_count});
        List<OrderStepOneBean.StoreCartListApiBean.GoodsListBeanX> goods_list = bean.getGoods_list();
        OrderStepGoodsAdapter provider_adapter = new OrderStepGoodsAdapter(goods_list);
        RecyclerView rv_goods_list = holder.getView(R.id.rv_goods_list);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(context));
        rv_goods_list.setAdapter(provider_adapter);

        // Counts pieces, not lines: quantities of 2 and 3 give "5件商品".
        int goods_count = 0;
        for(int i = 0; i < goods_list.size(); i++) {
            goods_count += goods_list.get(i).getGoods_num();
        }

        List<OrderStepOneBean.MemberVoucherBean> member_voucher_list = bean.getStore_voucher_list();
        OrderStepOneBean.MemberVoucherBean sel = null;
        // The break ends only the inner loop, so sel ends up as the last entry of selectedVouchers
        // that equals any voucher of this store; if none match, sel stays null.
        if (member_voucher_list != null) {
            for(int i = 0; i < selectedVouchers.size(); i++) {
                for (int j = 0; j < member_voucher_list.size(); j++) {
                    if (selectedVouchers.get(i).equals(member_voucher_list.get(j))) {
                        sel = selectedVouchers.get(i);
                        break;
                    }
                }
            }
        }

        // The subtotal string must parse as a float; parseFloat throws on null or non-numeric
        // text.
        float goods_amount = Float.parseFloat(bean.getStore_goods_total());
        if (sel != null) {
            goods_amount -= sel.getVoucher_price();
        }
        // Rounds to two decimals. 100.00 minus a voucher of 20 gives "¥80.0", and 12.346 becomes
        // round(1234.6)=1235, then 12.35.
        goods_amount = (float) Math.round(goods_amount * 100)/100;
        holder.setText(R.id.tv_store_name, bean.getStore_name());
        holder.setText(R.id.tv_goods_count, Integer.toString(goods_count) + "件商品");
        holder.setText(R.id.tv_goods_amount, "¥" + Float.toString(goods_amount));
        List<OrderStepOneBean.MemberVoucherBean> voucher_list = bean.getStore_voucher_list();
        ConstraintLayout cl_voucher = holder.getView(R.id.cl_voucher);
        TextView tv_voucher_count = holder.getView(R.id.tv_voucher_count);
        // The voucher row shows only when the store has vouchers. It shows a count label such as
        // "共3张 选择" until a voucher is chosen, then that voucher's title.
        if (voucher_list != null && voucher_list.size() > 0) {
            if (sel == null) {
                tv_voucher_count.setText("共" + Integer.toString(voucher_list.size()) + "张 选择");
            } else {
                tv_voucher_count.setText(sel.getVoucher_t_title());
            }
            cl_voucher.setVisibility(View.VISIBLE);
        } else {
            cl_voucher.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds one receive-address row per AddressListBean.AddressList item: name, phone, full address
 * text and a default marker chosen from the item's is_default flag. Four row areas are registered
 * as child click targets, so the hosting screen can tell select, delete, edit and set-default taps
 * apart.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.AddressListBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean.AddressList, BaseViewHolder> {
    public AddressListAdapter(@Nullable List<AddressListBean.AddressList> data) {
        super(R.layout.item_receive_address, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressListBean.AddressList item) {
        helper.addOnClickListener(new int[]{R.id.ll_address})//绑定点击的按钮id
                .addOnClickListener(new int[]{R.id.ll_delete})
                .addOnClickListener(new int[]{R.id.ll_edit})
                .addOnClickListener(new int[]{R.id.ll_address_default});
        helper.setText(R.id.tv_name, item.getTrue_name());
        helper.setText(R.id.tv_phone, item.getMob_phone());
        // The address comes first and the area info second, joined with no separator.
        helper.setText(R.id.tv_address, item.getAddress()+item.getArea_info());
        ImageView ivAddress = (ImageView) helper.getView(R.id.iv_address);

        // Only the exact string "1" counts as default. Any other value hides the default tag and
        // shows the unfilled check.
        if (item.getIs_default().equals("1")) {
            helper.setVisible(R.id.tv_default, true);
            ivAddress.setImageResource(R.drawable.round_check_fill_adddress);
        } else {
            helper.setVisible(R.id.tv_default, false);
            ivAddress.setImageResource(R.drawable.round_check_unfill_adddress);
        }

    }
}

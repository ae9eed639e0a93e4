/*
 * Binds saved delivery addresses, showing name, phone, address text and a default marker. Taps on
 * the row and on the delete, edit and set-default areas are registered as child clicks for the
 * host to handle.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.AddressListBean;
import com.zenviro.net.R;

import java.util.List;

/**
 * 地址list
 */
public class ReceiveAddressAdapter extends BaseQuickAdapter<AddressListBean.AddressList, BaseViewHolder> {

    public ReceiveAddressAdapter(@Nullable List<AddressListBean.AddressList> data) {
        super(R.layout.item_receive_address, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressListBean.AddressList item) {
        helper.addOnClickListener(R.id.ll_address).addOnClickListener(R.id.ll_delete).addOnClickListener(R.id.ll_edit).addOnClickListener(R.id.ll_address_default);

        helper.setText(R.id.tv_name,item.getTrue_name());
        helper.setText(R.id.tv_phone,item.getMob_phone());
        // The two fields are joined directly, with no separator between them.
        helper.setText(R.id.tv_address,item.getAddress() +item.getArea_info());

        ImageView ivAddress = helper.getView(R.id.iv_address);

        // Only the exact string "1" counts as default and turns on the label and the filled icon.
        // The field must be non-null. Both branches set the icon and the label, so recycled rows
        // don't carry over the previous state.
        if (item.getIs_default().equals("1")){
            helper.setVisible(R.id.tv_default,true);
            ivAddress.setImageResource(R.drawable.round_check_fill_adddress);
        }else {
            helper.setVisible(R.id.tv_default,false);
            ivAddress.setImageResource(R.drawable.round_check_unfill_adddress);
        }
    }
}

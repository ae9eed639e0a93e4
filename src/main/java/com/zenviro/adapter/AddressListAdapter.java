package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.AddressListBean;
import com.zenviro.net.R;

import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Binds one receive address per row; each row's clickable ids are registered before its fields are
 * filled.
 */
public class AddressListAdapter extends c_2<AddressListBean.AddressList, f_2> {
    public AddressListAdapter(@i0 List<AddressListBean.AddressList> data) {
        super(R.layout.item_receive_address, data);
    }

    @Override
    protected void a(@h0 f_2 helper, AddressListBean.AddressList item) {
        helper.a(new int[]{R.id.ll_address})//绑定点击的按钮id
                .a(new int[]{R.id.ll_delete})
                .a(new int[]{R.id.ll_edit})
                .a(new int[]{R.id.ll_address_default});
        helper.a(R.id.tv_name, item.getTrue_name());
        helper.a(R.id.tv_phone, item.getMob_phone());
        // Address and area_info are joined with no separator, e.g. "No. 5 Road" + "City" gives
        // "No. 5 RoadCity".
        helper.a(R.id.tv_address, item.getAddress()+item.getArea_info());
        ImageView ivAddress = (ImageView) helper.a(R.id.iv_address);

        // Only the string "1" marks the default address. is_default must not be null here.
        if (item.getIs_default().equals("1")) {
            helper.c(R.id.tv_default, true);
            ivAddress.setImageResource(R.drawable.round_check_fill_adddress);
        } else {
            helper.c(R.id.tv_default, false);
            ivAddress.setImageResource(R.drawable.round_check_unfill_adddress);
        }

    }
}

package com.zenviro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.HomeIconBean;
import com.zenviro.net.R;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Home icon entries. Each row binds one image and one title from its AdvListBean.
 */
public class HomeIconAdapter extends c_2<HomeIconBean.AdvListBean, f_2> {


    public HomeIconAdapter(@Nullable List<HomeIconBean.AdvListBean> data) {
        super(R.layout.item_home_icon, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, HomeIconBean.AdvListBean item) {
        // getAdv_code serves as the image source here, and icon_fare_10 is passed to both option
        // calls.
        d_2.with(x).load(item.getAdv_code()).apply(
                new g_2().error(R.drawable.icon_fare_10)
                        .placeholder(R.drawable.icon_fare_10)).into((ImageView) helper.getView(R.id.iv_icon));
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getAdv_title());

    }
}

/*
 * Binds home-page advertisement entries into item_home_icon rows. Each row shows one image, loaded
 * with Glide from the entry's adv_code, and one title from adv_title.
 */
package com.zenviro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.HomeIconBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeIconAdapter extends BaseQuickAdapter<HomeIconBean.AdvListBean, BaseViewHolder> {


    public HomeIconAdapter(@Nullable List<HomeIconBean.AdvListBean> data) {
        super(R.layout.item_home_icon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeIconBean.AdvListBean item) {
        // adv_code is the value handed to Glide as the image source; icon_fare_10 shows while it
        // loads and stays if the load fails.
        Glide.with(mContext).load(item.getAdv_code()).apply(
                new RequestOptions().error(R.drawable.icon_fare_10)
                        .placeholder(R.drawable.icon_fare_10)).into((ImageView) helper.getView(R.id.iv_icon));
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getAdv_title());

    }
}

/*
 * Shows system news messages as item_my_news_system rows. Each row holds its message body and a
 * time string that TimeFormatter.formatTime produces from the message's raw time value.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.NewsBean;
import com.zenviro.net.R;

import java.util.List;

import common.util.time.TimeFormatter;

public class MyNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public MyNewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_my_news_system, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean item) {

        helper.setText(R.id.tv_content, item.getMessage_body());
        helper.setText(R.id.tv_news_time, TimeFormatter.formatTime(item.getMessage_time()));
    }
}

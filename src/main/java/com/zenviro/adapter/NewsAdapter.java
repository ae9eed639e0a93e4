package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenviro.bean.NewsBean;
import com.zenviro.net.R;

import app.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_my_news_system, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsBean item) {
        holder.setText(R.id.tv_content, item.getMessage_body());
        holder.setText(R.id.tv_news_time, DateUtils.formatDate(item.getMessage_time()));
        // Only rows with message_open 0 set the text_red_title color on their time text.
        if (item.getMessage_open() == 0) {
            int color = ContextCompat.getColor(mContext, R.color.text_red_title);
            holder.setTextColor(R.id.tv_news_time, color);
        }
    }
}

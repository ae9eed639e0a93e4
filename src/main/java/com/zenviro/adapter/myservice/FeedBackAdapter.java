/*
 * Expandable list of feedback entries. Each row shows the entry's time as its title and its
 * content below. The item's isvisible flag decides whether the content is shown and which arrow
 * icon appears. Taps on the top bar go to the child-click listener, so the flag is toggled outside
 * this adapter.
 */
package com.zenviro.adapter.myservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.myservice.FeedBackBean;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackBean.FeedBackItemBean, BaseViewHolder> {
    public FeedBackAdapter(@Nullable List<FeedBackBean.FeedBackItemBean> data) {
        super(com.zenviro.net.R.layout.item_feed_back, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedBackBean.FeedBackItemBean item) {
        helper.addOnClickListener(com.zenviro.net.R.id.cl_top);
        // The icon_up arrow marks an expanded row and icon_down a collapsed one.
        if (item.isIsvisible()) {
            helper.setVisible(com.zenviro.net.R.id.tv_content, true);
            helper.setImageResource(com.zenviro.net.R.id.iv_down, com.zenviro.net.R.drawable.icon_up);
        } else {
            // setGone with false uses GONE, so a collapsed row gives up the content's space; the
            // expanded branch only restores visibility.
            helper.setGone(com.zenviro.net.R.id.tv_content, false);
            helper.setImageResource(com.zenviro.net.R.id.iv_down, com.zenviro.net.R.drawable.icon_down);
        }
        // The title view holds the feedback time, not a subject.
        helper.setText(com.zenviro.net.R.id.tv_title, item.getFb_time());
        helper.setText(com.zenviro.net.R.id.tv_content, item.getFb_content());
    }
}

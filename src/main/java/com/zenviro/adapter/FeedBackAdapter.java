/*
 * Builds an expandable list of articles: each row shows a title, and its content is shown or
 * hidden, with an up or down arrow, according to the bean's isvisible flag.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.FeedBackBean;
import com.zenviro.net.R;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackBean.ArticleListBean,BaseViewHolder>{

    public FeedBackAdapter(@Nullable List<FeedBackBean.ArticleListBean> data) {
        super(R.layout.item_feed_back, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedBackBean.ArticleListBean item) {

        // Header taps go to the adapter's item-child click listener; a row expands or collapses
        // only when isvisible changes and the row is rebound.
        helper.addOnClickListener(R.id.cl_top);
        if(item.isIsvisible()){
            helper.setVisible(R.id.tv_content,true);
            helper.setImageResource(R.id.iv_down,R.drawable.icon_up);
        }else{
            // Passing false hides the content as GONE, so a collapsed row takes no space.
            helper.setGone(R.id.tv_content,false);
            helper.setImageResource(R.id.iv_down,R.drawable.icon_down);
        }
        helper.setText(R.id.tv_title,item.getArticle_title());
        helper.setText(R.id.tv_content,item.getArticle_content());
    }

}

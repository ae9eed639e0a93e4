/*
 * Renders bulletin article entries as rows of item_bulletin_news, each with a Glide-loaded
 * picture, the title and a formatted publish time.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.FeedBackBean;
import com.zenviro.net.R;

import common.util.time.TimeFormatter;

import java.util.List;

public class BulletinNewAdapter extends BaseQuickAdapter<FeedBackBean.ArticleListBean,BaseViewHolder>{

    public BulletinNewAdapter(@Nullable List<FeedBackBean.ArticleListBean> data) {
        super(R.layout.item_bulletin_news, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedBackBean.ArticleListBean item) {
        // A null image path takes the other branch instead of being handed to Glide, so the row
        // falls back to the default image.
        if(item.getArticle_img() != null){
            Glide.with(mContext).load(item.getArticle_img()).apply(new RequestOptions().error(R.drawable.ic_default_image)).into((ImageView) helper.getView(R.id.iv_bulletin_news));
        }else{
            ImageView imageView = helper.getView(R.id.iv_bulletin_news);
            // Clearing first cancels any load still pending for this recycled view, so an earlier
            // row's picture cannot land after the default is set.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.ic_default_image);
        }
        helper.setText(R.id.tv_bulletin_news_title, item.getArticle_title());
        helper.setText(R.id.tv_bulletin_news_time, TimeFormatter.formatTime(String.valueOf(item.getArticle_time())));
    }

}

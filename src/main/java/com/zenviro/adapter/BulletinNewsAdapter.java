/*
 * Shows article rows for a bulletin news list: a thumbnail loaded through Glide, the title and a
 * formatted publish time. Thumbnails are stored as file names and resolved against the mall host's
 * article upload folder.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.R;

import app.config.ApiUrls;
import app.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BulletinNewsAdapter extends BaseQuickAdapter<ArticleBean.ArticleShowBean, BaseViewHolder> {
    /**
     * Built once per adapter from ApiUrls.mallHost, and each row's URL is this prefix plus the
     * article's image name.
     */
    private String imageBaseUrl = ApiUrls.mallHost+"public/uploads/home/wenzhang/" ;

    public BulletinNewsAdapter(@Nullable List<ArticleBean.ArticleShowBean> data) {
        super(R.layout.item_bulletin_news, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleBean.ArticleShowBean item) {
        if (item.getArticle_img() != null) {
            Glide.with(mContext)
                    .load(imageBaseUrl + item.getArticle_img())
                    .apply(new RequestOptions().error(R.drawable.ic_default_image))
                    .into((ImageView) helper.getView(R.id.iv_bulletin_news));
        } else {
            // Clearing the Glide request stops a load started for an earlier item bound to this
            // recycled view from later overwriting the placeholder.
            ImageView imageView = helper.getView(R.id.iv_bulletin_news);
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.ic_default_image);
        }

        helper.setText(R.id.tv_bulletin_news_title, item.getArticle_title());
        // The numeric time is turned into a string before DateUtils formats it.
        helper.setText(R.id.tv_bulletin_news_time, DateUtils.formatDate(String.valueOf(item.getArticle_time())));
    }
}

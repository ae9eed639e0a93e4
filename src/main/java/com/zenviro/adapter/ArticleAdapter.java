/*
 * Binds article summaries into rows of the item_novice_treasure layout, each showing an image and
 * a title. The image URL is a fixed host path plus the article's image name, and rows with no
 * image name get the default drawable instead.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.R;

import app.config.ApiUrls;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean.ArticleShowBean, BaseViewHolder> {

    private String imageUrlPrefix;

    public ArticleAdapter(@Nullable List<ArticleBean.ArticleShowBean> data) {
        super(R.layout.item_novice_treasure, data);
        imageUrlPrefix = ApiUrls.MALL_HOST + "uploads/home/article/";
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleBean.ArticleShowBean item) {
        // Only a null name skips the load. An image name of "a.png" loads MALL_HOST +
        // "uploads/home/article/a.png".
        if (item.getArticle_img() != null) {
            Glide.with(mContext)
                    .load(imageUrlPrefix + item.getArticle_img())
                    .apply(new RequestOptions().error(R.drawable.ic_default_image))
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            ImageView imageView = helper.getView(R.id.iv_img);
            // Clearing cancels any Glide load still running for this recycled view, so a late
            // result from an earlier row cannot replace the default image set next.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.ic_default_image);
        }
        helper.setText(R.id.tv_title, item.getArticle_title());
    }
}

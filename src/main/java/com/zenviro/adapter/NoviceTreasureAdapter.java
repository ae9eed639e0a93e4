/*
 * Binds article entries into a list through BaseQuickAdapter. Each row shows the article image,
 * loaded by Glide with a default placeholder, and the article title.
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

import java.util.List;

/**
 * 新手宝典的adapter
 */
public class NoviceTreasureAdapter extends BaseQuickAdapter<FeedBackBean.ArticleListBean, BaseViewHolder> {

    public NoviceTreasureAdapter(@Nullable List<FeedBackBean.ArticleListBean> data) {
        super(R.layout.item_novice_treasure, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedBackBean.ArticleListBean item) {
        // A null image URL clears the image view and shows the default image. The title is set in
        // every case.
        if (item.getArticle_img() != null) {
            // The default image shows as a placeholder until the load finishes.
            Glide.with(mContext).load(item.getArticle_img()).apply(new RequestOptions().placeholder(R.drawable.ic_default_image)).into((ImageView) helper.getView(R.id.iv_img));

        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // earlier row's picture cannot later overwrite the default image.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
            helper.setImageResource(R.id.iv_img, R.drawable.ic_default_image);
        }
        helper.setText(R.id.tv_title,item.getArticle_title());
    }
}

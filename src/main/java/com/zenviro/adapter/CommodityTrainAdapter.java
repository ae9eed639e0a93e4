/*
 * Lists training articles about goods, each with a rounded thumbnail, the title, a formatted time
 * and a study button whose taps reach the hosting screen as child clicks. Image names are resolved
 * against the mall host's article upload folder, as in the bulletin list.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import app.config.ApiUrls;
import app.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommodityTrainAdapter extends BaseQuickAdapter<ArticleBean.ArticleShowBean, BaseViewHolder> {
    /**
     * Prefix for row images: each URL is this prefix plus the article's image name.
     */
    private String imageBaseUrl = ApiUrls.mallHost+"public/uploads/home/wenzhang/" ;

    public CommodityTrainAdapter(@Nullable List<ArticleBean.ArticleShowBean> data) {
        super(R.layout.item_commodity_train, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleBean.ArticleShowBean item) {
        if (item.getArticle_img() != null) {
            Glide.with(mContext)
                    .load(imageBaseUrl + item.getArticle_img())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_default_image)
                            .transform(new RoundedCornersTransform(mContext, 5)))
                    .into((ImageView) helper.getView(R.id.iv_goods));
        } else {
            // Clearing any pending Glide request on the recycled view keeps an earlier item's
            // image from replacing the placeholder.
            ImageView imageView = helper.getView(R.id.iv_goods);
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.ic_default_image);
        }
        // Registered on each bind, so the study button's click goes to the adapter's child click
        // listener.
        helper.addOnClickListener(new int[]{R.id.tv_study});
        helper.setText(R.id.tv_goods_title, item.getArticle_title());
        helper.setText(R.id.tv_time, DateUtils.formatDate(String.valueOf(item.getArticle_time())));
    }
}

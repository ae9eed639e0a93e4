package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.R;

import app.config.ApiUrls;
import app.utils.DateUtils;
import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Article rows get a cover image, a title and a formatted publish time.
 */
public class BulletinNewsAdapter extends c_2<ArticleBean.ArticleShowBean, f_2> {
    /**
     * Article images are stored as bare file names, so this prefix makes them full URLs, e.g. base
     * + "a.jpg".
     */
    private String imageBaseUrl = ApiUrls.mallHost+"public/uploads/home/wenzhang/" ;

    public BulletinNewsAdapter(@i0 List<ArticleBean.ArticleShowBean> data) {
        super(R.layout.item_bulletin_news, data);
    }

    @Override
    protected void a(@h0 f_2 helper, ArticleBean.ArticleShowBean item) {
        // No image is requested for an article whose image name is null.
        if (item.getArticle_img() != null) {
            d_2.with(x)
                    .load(imageBaseUrl + item.getArticle_img())
                    .apply(new g_2().error(R.drawable.ic_default_image))
                    .into((ImageView) helper.getView(R.id.iv_bulletin_news));
        }

        helper.setText(R.id.tv_bulletin_news_title, item.getArticle_title());
        helper.setText(R.id.tv_bulletin_news_time, DateUtils.formatDate(String.valueOf(item.getArticle_time())));
    }
}

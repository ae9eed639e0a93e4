package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import app.config.ApiUrls;
import app.utils.DateUtils;
import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

public class CommodityTrainAdapter extends c_2<ArticleBean.ArticleShowBean, f_2> {
    private String imageBaseUrl = ApiUrls.mallHost+"public/uploads/home/wenzhang/" ;

    public CommodityTrainAdapter(@i0 List<ArticleBean.ArticleShowBean> data) {
        super(R.layout.item_commodity_train, data);
    }

    @Override
    protected void a(@h0 f_2 helper, ArticleBean.ArticleShowBean item) {
        if (item.getArticle_img() != null) {
            // Same upload prefix as the bulletin list. Images get a placeholder and 5-unit rounded
            // corners.
            d_2.with(x)
                    .load(imageBaseUrl + item.getArticle_img())
                    .apply(new g_2()
                            .error(R.drawable.ic_default_image)
                            .transform(new RoundedCornersTransform(x, 5)))
                    .into((ImageView) helper.getView(R.id.iv_goods));
        }
        // Registers the study button id for this row.
        helper.addOnClickListener(new int[]{R.id.tv_study});
        helper.setText(R.id.tv_goods_title, item.getArticle_title());
        helper.setText(R.id.tv_time, DateUtils.formatDate(String.valueOf(item.getArticle_time())));
    }
}

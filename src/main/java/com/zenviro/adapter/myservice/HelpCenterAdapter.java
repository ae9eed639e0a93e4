/*
 * Help-centre list where each row is an article class: its name, then a two-column grid of article
 * titles built at bind time. Each title is a new TextView styled by copying a template TextView
 * from the row layout. Tapping a title opens TencentX5WebActivity with the title and an article
 * URL. The grid is cleared and rebuilt on every bind, so recycled rows never show titles from an
 * earlier item.
 */
package com.zenviro.adapter.myservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.myservice.TencentX5WebActivity;

import java.util.List;

public class HelpCenterAdapter extends BaseQuickAdapter<ArticleBean.ChildClassBean, BaseViewHolder> {
    /**
     * Used both to create the title TextViews and to start the article activity, so it must be
     * able to start activities.
     */
    private Context context;

    public HelpCenterAdapter(@Nullable List<ArticleBean.ChildClassBean> data, Context context) {
        super(com.zenviro.net.R.layout.item_help_center, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleBean.ChildClassBean item) {
        helper.setText(com.zenviro.net.R.id.tv_class_name, item.getClass_name());

        List<ArticleBean.ClassBean> listBeans = item.getClass_list();
        GridLayout glTitleList = helper.getView(com.zenviro.net.R.id.gl_title_list);
        TextView tvTitle = helper.getView(com.zenviro.net.R.id.tv_title);

        // The template's padding, gravity, colour, background and layout params are read before
        // removeAllViews runs, while the template's values are still available.
        int paddingLeft = tvTitle.getPaddingLeft();
        int paddingTop = tvTitle.getPaddingTop();
        int paddingRight = tvTitle.getPaddingRight();
        int paddingBottom = tvTitle.getPaddingBottom();
        int gravity = tvTitle.getGravity();
        int textColor = tvTitle.getTextColors().getDefaultColor();
        // setTextSize with a single float uses scaled-pixel units, so this is 14sp whatever the
        // template's size.
        int textSize = 14;
        Drawable background = tvTitle.getBackground();
        GridLayout.LayoutParams gl = (GridLayout.LayoutParams) tvTitle.getLayoutParams();
        glTitleList.removeAllViews();


        // class_list must be non-null, and an empty list leaves the grid empty. Index i goes to
        // column i % 2 and row i / 2, so i=0 goes to (0,0), i=1 to (0,1), i=2 to (1,0) and i=5 to
        // (2,1). Weight 1f splits each row's width equally between its two columns.
        for (int i = 0; i < listBeans.size(); i++) {
            // Each child gets its own copy of the template params because column and row specs
            // differ per cell.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(gl);
            params.columnSpec = GridLayout.spec(i % 2, 1, 1f);
            params.rowSpec = GridLayout.spec(i / 2, 1, 1f);
            ArticleBean.ClassBean bean = listBeans.get(i);
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setBackground(background);
            textView.setGravity(gravity);
            textView.setText(bean.getArticle_title());
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is appended directly after articleUrl, which must already end where a
                    // query parameter can follow.
                    String url = AppConfig.articleUrl + "article_id=" + bean.getArticle_id();
                    Intent intent = new Intent(context, TencentX5WebActivity.class);
                    intent.putExtra("title", bean.getArticle_title());
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            });
            glTitleList.addView(textView);
        }
        glTitleList.removeView(tvTitle);
    }
}

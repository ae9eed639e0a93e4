/*
 * Fetches an article list through ArticleVm and shows it in rvNews as a vertical list with
 * dividers. initViews binds the views, obtains and observes the view model, and attaches a
 * BulletinNewsAdapter over articleList. initData calls loadArticleList with 1. onObjectResponse
 * appends results of type article_list and refreshes the adapter.
 */
package com.zenviro.net;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.adapter.BulletinNewsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.viewmodel.childviewmodel.mall.myservice.ArticleVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class BulletinActivity extends Screen {

    @BindView(R.id.ll_cooperate)
    LinearLayout llCooperate;
    @BindView(R.id.rv_cooperate)
    RecyclerView rvCooperate;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;


    private BulletinNewsAdapter articleAdapter;
    private List<ArticleBean.ArticleShowBean> articleList;
    private ArticleVm articleVm;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_bulletin);
        setTitleText("公告栏");

        StatusBarHelper.applyTranslucent(this, toolbar);
        StatusBarHelper.applyTranslucent(this);
        ButterKnife.bind(this);

        // The view model is created here because initData calls it, so it must exist before the
        // load request.
        articleVm = getViewModel(ArticleVm.class);
        observeViewModel(articleVm);
        articleList = new ArrayList<>();

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvNews.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        articleAdapter = new BulletinNewsAdapter(articleList);
        rvNews.setAdapter(articleAdapter);


    }

    @Override
    protected void initData() {
        super.initData();
        // The argument is passed through to the view model unchanged; no later call in this class
        // loads any other value.
        articleVm.loadArticleList(1);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Only responses of type article_list are handled; other types get only the base class
        // handling.
        if (responType.equals("article_list")) {
            ArticleBean.ArticleListBean articleListBean = (ArticleBean.ArticleListBean) data;
            // Results are appended, not replaced, so a second response adds its articles after the
            // ones already shown.
            if (articleListBean.getArticle_list().size()>0){
                articleList.addAll(articleListBean.getArticle_list());
            }
            // Notifies even when nothing was appended; the adapter then redraws the unchanged
            // list.
            articleAdapter.notifyDataSetChanged();

        }
    }
}

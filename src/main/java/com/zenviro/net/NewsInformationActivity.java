/*
 * Shows a divider-separated list of articles fetched through ArticleVm and opens a tapped article
 * in TencentX5WebActivity. initViews builds the views, the view model and the adapter. onAfterInit
 * attaches listeners to that adapter, and initData requests the list. onObjectResponse appends the
 * reply to the list the adapter was built with, so the articles list is the state shared between
 * the response handler and the adapter.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.config.AppConfig;
import app.click.DebouncedClickListener;

import com.zenviro.adapter.BulletinNewsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.myservice.ArticleVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsInformationActivity extends Screen {
    @BindView(R.id.tv_title_subject)
    TextView tvTitleSubject;
    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.rv_news_information)
    RecyclerView rvNewsInformation;
    private ArticleVm viewModel;
    /**
     * Backing rows for the adapter. In this class they are only ever appended to, so a second
     * article_list reply adds its rows after the first.
     */
    private List<ArticleBean.ArticleShowBean> articles;
    private BulletinNewsAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_news_information);
        ButterKnife.bind(this);
        StatusBarHelper.initToolbar(this, tbTitleView);
        viewModel = getViewModel(ArticleVm.class);
        observeViewModel(viewModel);

        articles = new ArrayList<>();
        rvNewsInformation.setLayoutManager(new LinearLayoutManager(this));
        rvNewsInformation.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BulletinNewsAdapter(articles);
        rvNewsInformation.setAdapter(adapter);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleBean.ArticleShowBean bean = (ArticleBean.ArticleShowBean) adapter.getItem(position);
                // Appends the query text directly to AppConfig.articleUrl with no separator added
                // here, so for article id 7 the URL ends in article_id=7.
                String url = AppConfig.articleUrl + "article_id=" + bean.getArticle_id();
                Intent intent = new Intent(NewsInformationActivity.this, TencentX5WebActivity.class);
                intent.putExtra("title", bean.getArticle_title());
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the list with the fixed value 14, where NoviceTreasureActivity passes a type
        // taken from its intent. The reply comes back to onObjectResponse as article_list.
        viewModel.loadArticleList(14);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Only article_list replies are handled here; other response types are passed on to the
        // superclass and nothing more.
        if (responType.equals("article_list")) {
            ArticleBean.ArticleListBean articleListBean = (ArticleBean.ArticleListBean) data;
            // An empty reply adds nothing, but the adapter is still refreshed below.
            if (articleListBean.getArticle_list().size() > 0) {
                articles.addAll(articleListBean.getArticle_list());
            }
            adapter.notifyDataSetChanged();
        }
    }
}

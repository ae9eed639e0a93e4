/*
 * Lists articles of the type passed in by start, under a title that is also passed in, and opens a
 * tapped article in TencentX5WebActivity. start packs the title and type into the intent.
 * initViews reads them, sets the title, and builds the view model, the list and the adapter.
 * onAfterInit wires the back button and item clicks, initData requests articles of that type, and
 * onObjectResponse appends the reply to the list shared with the adapter.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.config.AppConfig;
import app.click.DebouncedClickListener;

import com.zenviro.adapter.ArticleAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.myservice.ArticleVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class NoviceTreasureActivity extends Screen {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TYPE = "type";
    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.rv_treasure)
    RecyclerView rvTreasure;
    @BindView(R.id.tv_title_subject)
    TextView tvTitleSubject;
    private ArticleVm viewModel;
    /**
     * Article type sent to ArticleVm; it stays 0 when the intent has no type extra.
     */
    private int type = 0;
    private ArticleAdapter adapter;
    /**
     * Rows backing the adapter. Each article_list reply is appended after the rows already there
     * and never replaces them.
     */
    List<ArticleBean.ArticleShowBean> articles;

    /**
     * The caller supplies the type that initData later passes to loadArticleList, and the title
     * shown in the toolbar.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, NoviceTreasureActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_novice_treasure);
        ButterKnife.bind(this);
        StatusBarHelper.initToolbar(this, tbTitleView);
        if (getIntent() != null) {
            // Reading with type as the default keeps 0 when EXTRA_TYPE is absent.
            type = getIntent().getIntExtra(EXTRA_TYPE, type);
            tvTitleSubject.setText(getIntent().getStringExtra(EXTRA_TITLE));
        }
        viewModel = getViewModel(ArticleVm.class);
        observeViewModel(viewModel);

        articles = new ArrayList<>();

        rvTreasure.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleAdapter(articles);
        rvTreasure.setAdapter(adapter);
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
                // For article id 12 the URL is AppConfig.articleUrl followed directly by
                // article_id=12. The title extra carries the article title to the web screen.
                ArticleBean.ArticleShowBean bean = (ArticleBean.ArticleShowBean) adapter.getItem(position);
                String url = AppConfig.articleUrl + "article_id=" + bean.getArticle_id();
                Intent intent = new Intent(NoviceTreasureActivity.this, TencentX5WebActivity.class);
                intent.putExtra("title", bean.getArticle_title());
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the type read in initViews, so initViews must have run first.
        viewModel.loadArticleList(type);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if (responType.equals("article_list")) {
            ArticleBean.ArticleListBean articleListBean = (ArticleBean.ArticleListBean) data;
            // An empty reply leaves the list unchanged, but the adapter is still notified.
            if (articleListBean.getArticle_list().size() > 0) {
                articles.addAll(articleListBean.getArticle_list());
            }
            adapter.notifyDataSetChanged();
        }
    }


}

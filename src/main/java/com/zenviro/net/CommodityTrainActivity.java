/*
 * Shows a list of articles for one of two categories chosen by an int extra, and opens a web
 * screen for an article when its tv_study child is clicked. start puts the type into the intent;
 * initViews reads it, sets the title, creates the view model and gives the adapter an empty list;
 * initData then asks the view model for the matching article list. Results come back through
 * onObjectResponse, which appends to the articles list the adapter was built on and refreshes it.
 * The click handler set in onAfterInit reads items back from that same adapter.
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

import app.config.AppConfig;
import app.click.DebouncedClickListener;
import com.zenviro.adapter.CommodityTrainAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.myservice.ArticleVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CommodityTrainActivity extends Screen {
    /**
     * Key shared by start and initViews; both must use it for the type to arrive.
     */
    private static final String EXTRA_TYPE_STATE = "type_state";

    @BindView(R.id.tv_title_subject)
    TextView tvTitleSubject;
    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.rv_train)
    RecyclerView rvTrain;
    private ArticleVm articleVm;
    private List<ArticleBean.ArticleShowBean> articles;
    private CommodityTrainAdapter articleAdapter;
    /**
     * 0 by default; only the value 1 selects the first title and category, and every other value
     * falls to the second.
     */
    private int type = 0;

    /**
     * Packs type under EXTRA_TYPE_STATE so initViews can read it back.
     */
    public static void start(Context mContext, int type) {
        Intent intent = new Intent(mContext, CommodityTrainActivity.class);
        intent.putExtra(EXTRA_TYPE_STATE, type);
        mContext.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_commodity_train);
        ButterKnife.bind(this);
        StatusBarHelper.setupToolbar(this, tbTitleView);
        if (this.getIntent() != null) {
            // Falls back to the current value of 0 when the extra is absent.
            type = getIntent().getIntExtra(EXTRA_TYPE_STATE, type);
        }
        if (type == 1) {
            tvTitleSubject.setText("商品培训");
        } else {
            tvTitleSubject.setText("大咖讲堂");
        }
        articleVm = getViewModel(ArticleVm.class);
        observeViewModel(articleVm);
        // The adapter is built on this list, and onObjectResponse fills it and then notifies the
        // adapter.
        articles = new ArrayList<>();
        rvTrain.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new CommodityTrainAdapter(articles);
        rvTrain.setAdapter(articleAdapter);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                CommodityTrainActivity.this.onBackPressed();
            }
        });
        articleAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to ArticleShowBean, matching what onObjectResponse adds; only
                // clicks on tv_study lead anywhere.
                ArticleBean.ArticleShowBean bean = (ArticleBean.ArticleShowBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_study:
                        // The article id is appended directly to AppConfig.articleUrl, so id 42
                        // gives articleUrl followed by article_id=42; the title and this URL
                        // travel as the title and url extras.
                        String url = AppConfig.articleUrl + "article_id=" + bean.getArticle_id();
                        Intent intent = new Intent(CommodityTrainActivity.this, TencentX5WebActivity.class);
                        intent.putExtra("title", bean.getArticle_title());
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // article category ids
        if (type == 1) {
            // Type 1 requests category 9, in step with the type 1 title chosen in initViews; every
            // other type requests 15 below.
            articleVm.loadArticleList(9);
        } else {
            articleVm.loadArticleList(15);
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Every response reaches the base handler first; only those tagged article_list are
        // handled here.
        if (responType.equals("article_list")) {
            ArticleBean.ArticleListBean articleListBean = (ArticleBean.ArticleListBean) data;
            // Each response appends rather than replaces, so a second article_list response adds
            // its items after the first; an empty list adds nothing, but the adapter is still
            // refreshed.
            if (articleListBean.getArticle_list().size() > 0) {
                articles.addAll(articleListBean.getArticle_list());
            }
            articleAdapter.notifyDataSetChanged();
        }
    }
}

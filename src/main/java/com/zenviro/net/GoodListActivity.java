/*
 * Shows a goods list whose source depends on the type extra. Type 1 pages through goods by class
 * id with load-more, and type 2 fetches one fixed list in a single request and refuses further
 * loading. initViews reads the extras, picks the title and attaches OfferGoodsAdapter2 to the
 * shared goodsList. initData subscribes to GoodsListVm and sends the first request, and
 * onAfterInit wires load-more and the collapsing toolbar's look. Each response appends to
 * goodsList, switches between the list and an empty message, and sets the item clicks that open
 * the details screen.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.click.DebouncedClickListener;
import com.zenviro.adapter.OfferGoodsAdapter2;
import com.zenviro.base.Screen;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.widget.AppBarStateListener;
import com.zenviro.widget.RoundRectLayout;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodListActivity extends Screen {
    /**
     * Public keys written by start() and read back in initViews.
     */
    public static final String EXTRA_GC_ID = "gc_id";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_GC_NAME = "gc_name";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.al_goods)
    AppBarLayout alGoods;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rl_view)
    RoundRectLayout rlView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String titleName = "商品列表";
    private int page = 1;
    private int pageSize = 10;
    private int classId;
    private GoodsListVm goodsListVm;
    private OfferGoodsAdapter2 goodsAdapter;
    private List<GoodsClassListBean.GoodsListBean> goodsList;
    /**
     * A value of 1 or 2 selects how goods are loaded and opened; any other value makes no initial
     * request.
     */
    private int type;
    /**
     * Status-bar color used when the toolbar expands; it starts fully transparent (alpha 0) and is
     * replaced on each collapse by the value setStatusBarTransparent returns.
     */
    int barColor = 0x00000000;

    public static void start(Context context, int gc_id, int type, String gc_name) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra(EXTRA_GC_ID, gc_id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_GC_NAME, gc_name);

        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        goodsList = new ArrayList<>();
        setContentView(R.layout.activity_good_list);
        ButterKnife.bind(this);
        StatusBarHelper.setToolbarPadding(this, toolbar);
        StatusBarHelper.setStatusBarTransparent(this);
        if (getIntent() != null) {
            // -1 marks a missing class id or type, and initData skips the class request when
            // classId is -1.
            classId = getIntent().getIntExtra(EXTRA_GC_ID, -1);
            type = getIntent().getIntExtra(EXTRA_TYPE, -1);
            titleName = getIntent().getStringExtra(EXTRA_GC_NAME);
            // An empty name falls back by type: type 2 with an empty name shows 大礼包, and any other
            // type shows 商品列表.
            if (titleName.equals("")) {
                titleName = type == 2 ? "大礼包" : "商品列表";
            }
        }
        tvTitle.setText(titleName);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Created here with the empty goodsList, which the responses later fill before notifying.
        goodsAdapter = new OfferGoodsAdapter2(this, goodsList);
        rvGoods.setAdapter(goodsAdapter);
    }


    @Override
    public void initData() {
        super.initData();
        goodsListVm = getViewModel(GoodsListVm.class);
        observeViewModel(goodsListVm);
        // A request, and its loading indicator, only happens for type 1 with a known class id or
        // for type 2.
        if (type == 1) {
            if (classId != -1) {
                showLoading(true, "");
                goodsListVm.loadGoodsList(classId, page, pageSize);
            }
        } else if (type == 2) {
            refreshLayout.setEnableRefresh(false);
            showLoading(true, "");
            goodsListVm.loadGoodsListHtml(820);
        }
        ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // Refresh is off for every type, so after the first request only load-more can start
        // further ones.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 has no further pages, so load-more ends at once with no more data instead
                // of sending a request.
                if (type == 2) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Raised before the request so that the next page is asked for; onStringResponse
                // lowers it again.
                page++;
                goodsListVm.loadGoodsList(classId, page, pageSize);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                goodsList.clear();
                goodsListVm.loadGoodsList(classId, page, pageSize);
            }
        });
        alGoods.addOnOffsetChangedListener(new AppBarStateListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                Log.d("STATE", state.name());
                // While the list is empty, the toolbar keeps its current look.
                if (goodsList.size() < 1) {
                    return;
                }
                // Expanded shows the background view, a styled toolbar with a white back icon and
                // title, and barColor on the status bar; collapsed uses a white toolbar with a
                // dark icon and title, and saves the color returned by setStatusBarTransparent for
                // the next expand.
                if (state == State.EXPANDED) {
                    viewBg.setVisibility(View.VISIBLE);
                    //由折叠变为展开
                    Drawable drawble = getResources().getDrawable(R.drawable.shape_cart_top_bg);
                    toolbar.setBackground(drawble);
                    ivBack.setImageResource(R.drawable.icon_back_write);
                    tvTitle.setTextColor(getResources().getColor(R.color.white_colors));
                    StatusBarHelper.setStatusBarColor(GoodListActivity.this,barColor);

                } else if (state == State.COLLAPSED) {
                    //由展开变为折叠
                    viewBg.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white_colors));
                    ivBack.setImageResource(R.drawable.icon_back);
                    tvTitle.setTextColor(getResources().getColor(R.color.text_black_colors));
                    barColor=StatusBarHelper.setStatusBarTransparent(GoodListActivity.this);
                }
            }
        });
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        GoodsClassListBean bean = (GoodsClassListBean) data;
        if (bean.getGoods_list().size() > 0) {
            goodsList.addAll(bean.getGoods_list());
            goodsAdapter.notifyDataSetChanged();
        }
        // Fewer goods than pageSize ends loading, for example a page of 6; exactly 10 leaves
        // load-more on until a later short page arrives.
        if (bean.getGoods_list().size() < pageSize) {
            refreshLayout.setNoMoreData(true);
        }
        // Checks the whole accumulated list, so once rows exist a short or empty later page never
        // brings back the empty message.
        if (goodsList.size()<1) {
            tvEmpty.setVisibility(View.VISIBLE);
            rlView.setVisibility(View.GONE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            rlView.setVisibility(View.VISIBLE);

        }

        // The listener is set on every response, so taps do nothing until the first response
        // arrives; type 2 opens the details screen with an extra true argument.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 1) {
                    CommodityDetailsActivity.start(GoodListActivity.this,goodsList.get(position).getGoods_id());
                } else if (type == 2) {
                    CommodityDetailsActivity.start(GoodListActivity.this,goodsList.get(position).getGoods_id(),true);
                }

            }
        });
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // Any string response above page 1 rolls page back by one: if load-more had raised it to
        // 3, it returns to 2 so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

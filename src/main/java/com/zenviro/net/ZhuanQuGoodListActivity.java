/*
 * Shows the goods of one zone in a vertical list under a collapsing app bar, with the zone given
 * by an integer id in the launching Intent. initViews reads the id and title and connects the
 * adapter to dataList. initData gets GoodsListVm, observes it and, when an id was given, shows a
 * loader and requests that zone's list. onAfterInit turns off pull-to-refresh and restyles the
 * toolbar and status bar as the app bar expands or collapses. onObjectResponse appends the
 * returned items, toggles the empty view and makes item clicks open CommodityDetailsActivity,
 * while onStringResponse only ends the loading state.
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenviro.adapter.ZhuanQuAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.ZhuanQuBean;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.widget.AppBarStateListener;
import com.zenviro.widget.RoundRectLayout;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class ZhuanQuGoodListActivity extends Screen {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.al_goods)
    AppBarLayout alGoods;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_view)
    RoundRectLayout rlView;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BS_ID = "bs_id";
    public static final String EXTRA_TYPE = "type";
    /**
     * Stays -1 when the Intent has no id, and in that case initData skips the load.
     */
    private int bsId;

    private int page = 1;
    private int pageSize = 10;
    private int totalPages;

    private List<ZhuanQuBean.ListBean> dataList;
    private ZhuanQuAdapter adapter;
    private GoodsListVm goodsListVm;
    /**
     * Holds the value applyStatusBarMode returns when the bar collapses, and is passed back to
     * restoreStatusBarMode on the next expand. It is 0 until the first collapse.
     */
    int scrollOffset = 0;

    /**
     * Puts only the id and title in the Intent. EXTRA_TYPE is never set here.
     */
    public static void start(Context context, int bs_id, String title) {
        Intent starter = new Intent(context, ZhuanQuGoodListActivity.class);
        starter.putExtra(EXTRA_BS_ID, bs_id);
        starter.putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        dataList = new ArrayList<>();
        // The whole content view is replaced with a layout that carries its own toolbar, title and
        // back views. Those are bound on the next line, so binding must follow this call.
        setContentView(R.layout.activity_good_list);
        ButterKnife.bind(this);
        StatusBarHelper.fitToolbar(this, toolbar);
        StatusBarHelper.applyStatusBarMode(this);
        // A missing title extra gives null, which setText shows as empty text. A missing id gives
        // -1.
        if (getIntent() != null) {
            bsId = getIntent().getIntExtra(EXTRA_BS_ID, -1);
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setText("商品列表");
        }

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on dataList, which onObjectResponse later fills in place.
        adapter = new ZhuanQuAdapter(this, dataList);
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        goodsListVm = getViewModel(GoodsListVm.class);
        // The view model is observed before the load starts. Both response callbacks hide the
        // loader shown below.
        observeViewModel(goodsListVm);

        if (bsId != -1) {
            showLoading(true, "");
            goodsListVm.loadZhuanquList(bsId);
        }

        // The back icon is wired by hand because it lives in this screen's own layout, and the
        // listener filters rapid repeat taps.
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

        // Pull-to-refresh is turned off, and the load-more footer is reset so it does not report
        // that no more data exists.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setNoMoreData(false);

        alGoods.addOnOffsetChangedListener(new AppBarStateListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // With no items loaded the toolbar keeps its current look in every state. States
                // other than EXPANDED and COLLAPSED also leave it unchanged.
                if (dataList.size() < 1) return;
                if (state == State.EXPANDED) {
                    //展开状态
                    viewBg.setVisibility(View.VISIBLE);
                    Drawable drawble = getResources().getDrawable(R.drawable.shape_cart_top_bg);
                    toolbar.setBackground(drawble);
                    ivBack.setImageResource(R.drawable.icon_back_write);
                    tvTitle.setTextColor(getResources().getColor(R.color.white_colors));
                    // Puts the status bar back using the offset saved at the last collapse.
                    StatusBarHelper.restoreStatusBarMode(ZhuanQuGoodListActivity.this, scrollOffset);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    viewBg.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white_colors));
                    ivBack.setImageResource(R.drawable.icon_back);
                    tvTitle.setTextColor(getResources().getColor(R.color.text_black_colors));
                    // The returned value is saved so the next expand can undo this mode.
                    scrollOffset = StatusBarHelper.applyStatusBarMode(ZhuanQuGoodListActivity.this);
                }
            }
        });
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);

        hideLoading();
        // Both the refresh and load-more indicators are stopped, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Unchecked cast. A payload of another list type fails later, when its elements are used
        // as ZhuanQuBean, while a null payload just skips the append.
        List<ZhuanQuBean> zhuanQuBeanList = (List<ZhuanQuBean>) data;
        if (zhuanQuBeanList != null && zhuanQuBeanList.size() > 0) {
            // Only the first bean's items are appended. For example, beans holding 3 and 5 items
            // add 3 rows. Items are appended rather than replaced, so every response grows
            // dataList.
            dataList.addAll(zhuanQuBeanList.get(0).getList());
            adapter.notifyDataSetChanged();
        }

        // The empty text and the list container are switched so that exactly one of them is
        // visible.
        if (dataList.size() < 1) {
            tvEmpty.setVisibility(View.VISIBLE);
            rlView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rlView.setVisibility(View.VISIBLE);
        }
        // Registered again on each response. The position indexes dataList, the same list the
        // adapter was built on.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                CommodityDetailsActivity.start(ZhuanQuGoodListActivity.this, dataList.get(position).getGoods_id());
            }
        });
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        // A message response only ends the loading indicators and leaves the list and empty view
        // as they were.
        super.onStringResponse(responCode, responType, message);

        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

/*
 * Shows a paged list of points log entries with pull-to-refresh and load-more. The activity owns
 * logList and hands that same instance to the adapter, so each change to it is followed by
 * notifyDataSetChanged. pageIndex is advanced before each load-more request and reset on refresh.
 * It is stepped back when a pointslog request gets a plain-text reply, so the next attempt asks
 * for the same page again.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.click.DebouncedClickListener;
import com.zenviro.adapter.ProfitDetailsAdapter2;
import com.zenviro.base.Screen;
import com.zenviro.bean.IntegralBean;
import com.zenviro.viewmodel.childviewmodel.mall.IntegralVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class IntegraDetailsActivity extends Screen {
    @BindView(R.id.rv_integra)
    RecyclerView rv_Integra;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    private IntegralVm viewModel;
    private ProfitDetailsAdapter2 adapter;
    /**
     * Shared with the adapter by reference; it is only cleared or appended to, because a new list
     * would not reach the adapter.
     */
    private List<IntegralBean.LogListBean> logList = new ArrayList<>();
    /**
     * One-based; initData requests page 1 with this value.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_integra_details);
        StatusBarHelper.setupToolbar(this,tbTitleView);
        rv_Integra.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProfitDetailsAdapter2(logList);
        rv_Integra.setAdapter(adapter);
        viewModel = getViewModel(IntegralVm.class);
        observeViewModel(viewModel);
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


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Cleared before the request so page 1 replaces the old rows instead of being
                // appended. Notifying at once keeps the adapter from showing rows the list no
                // longer holds.
                logList.clear();
                adapter.notifyDataSetChanged();
                viewModel.loadPointsLog(pageIndex, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. For example, a failed load of page 3 is undone
                // in onStringResponse, leaving pageIndex at 2.
                pageIndex++;
                viewModel.loadPointsLog(pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel.loadPointsLog(pageIndex, pageSize);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object response) {
        super.onObjectResponse(responCode, responType, response);
        // Both indicators are finished on every reply, since nothing records whether refresh or
        // load-more started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (responType.equals("pointslog")) {
            IntegralBean profitList = (IntegralBean) response;
            // An empty page appends nothing, but the adapter is still notified, which also covers
            // the list cleared by refresh.
            if (profitList.getLog_list().size()>0){
                logList.addAll(profitList.getLog_list());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String response) {
        super.onStringResponse(responCode, responType, response);
        // Page 1 is never decremented, which keeps pageIndex from reaching 0.
        if ("pointslog".equals(responType) && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}

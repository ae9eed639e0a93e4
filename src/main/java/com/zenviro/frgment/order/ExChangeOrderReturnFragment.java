/*
 * Shows a paged, refreshable list of return records and opens a record's details when its details
 * button is tapped. initView builds the view model, adapter and first request under a blocking
 * loading indicator, and initListeners reuses that adapter and the shared returnList, so initView
 * must run first. Successful get_return_list pages are appended in onObjectResponse. An empty page
 * leaves the list unchanged and shows no empty state.
 */
package com.zenviro.frgment.order;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenviro.adapter.ExChangeOrderReturnAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.OrderReturnBean;
import com.zenviro.net.ExchangeDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.ExChangeOrderVm;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExChangeOrderReturnFragment extends BaseFragment {
    @BindView(R.id.rv_exchange_order)
    RecyclerView rvExchangeOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ExChangeOrderReturnAdapter adapter;
    private ExChangeOrderVm viewModel;
    /**
     * Shared with the adapter by reference, so it is only mutated in place.
     */
    List<OrderReturnBean.ReturnListBean> returnList = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_order_all;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewModel = getViewModel(ExChangeOrderVm.class);
        bindViewModel(viewModel);
        rvExchangeOrder.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExChangeOrderReturnAdapter(returnList);
        rvExchangeOrder.setAdapter(adapter);
        // The loading indicator covers only this first request. Later refreshes rely on the
        // refresh layout's own indicator, yet both response handlers hide it every time.
        showLoading(true, "");
        viewModel.loadReturnList(pageIndex, pageSize);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Cleared before requesting so the page-1 response replaces, not appends.
                returnList.clear();
                adapter.notifyDataSetChanged();
                viewModel.loadReturnList(pageIndex, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call, and rolled back by onStringResponse on failure.
                pageIndex = pageIndex + 1;
                viewModel.loadReturnList(pageIndex, pageSize);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the details button opens a record. A null item at that position is ignored.
                if (view.getId() == R.id.tv_details) {
                    OrderReturnBean.ReturnListBean bean = (OrderReturnBean.ReturnListBean) adapter.getItem(position);
                    if (bean != null)
                        ExchangeDetailsActivity.start(context, bean.getOrder_id(), bean.getRefund_id());
                }

            }
        });


    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Every response ends the loading and refresh indicators, whichever started the request.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("get_return_list")) {
            OrderReturnBean orderReturnBean = (OrderReturnBean) data;
            // Only a non-empty page is appended. An empty page past the last one leaves the
            // current items as they are.
            if (orderReturnBean.getReturn_list().size() > 0){
                returnList.addAll(orderReturnBean.getReturn_list());
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        // Errors stop the loading and refresh indicators and step back a load-more page. No message
        // is shown.
        super.onStringResponse(responCode, responType, message);
        // The step-back does not check responType, so any failed request past page 1 lowers
        // pageIndex.
        if (pageIndex > 1)
            pageIndex = pageIndex - 1;
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

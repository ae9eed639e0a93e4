/*
 * Shows a paged, refreshable list of refund records and opens a record's details when its details
 * button is tapped. initView builds the view model, adapter and first page-1 request, and
 * initListeners reuses that adapter and the shared refundList, so initView must run first.
 * Successful get_refund_list pages are appended in onObjectResponse, and failures roll back
 * pageIndex and show the message in onStringResponse. No empty-state view exists here: an empty
 * result leaves the list as it is.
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
import com.zenviro.adapter.ExChangeOrderRefundAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.ExChangeOrderRefundBean;
import com.zenviro.net.ExchangeDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.ExChangeOrderVm;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExChangeOrderRefundFragment extends BaseFragment {

    @BindView(R.id.rv_exchange_order)
    RecyclerView rvExchangeOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter by reference, so it is mutated in place and never reassigned.
     */
    List<ExChangeOrderRefundBean.RefundListBean> refundList = new ArrayList<>();
    private ExChangeOrderVm viewModel;
    private ExChangeOrderRefundAdapter adapter;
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
        adapter = new ExChangeOrderRefundAdapter(refundList);
        rvExchangeOrder.setAdapter(adapter);

        // First request for page 1. Its result arrives in onObjectResponse.
        viewModel.loadRefundList(pageIndex, pageSize);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clearing first means the page-1 response replaces the old list rather than
                // stacking onto it.
                refundList.clear();
                adapter.notifyDataSetChanged();
                viewModel.loadRefundList(pageIndex, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. A failure sends it back through
                // onStringResponse.
                pageIndex = pageIndex + 1;
                viewModel.loadRefundList(pageIndex, pageSize);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the details button reacts. The bean check skips positions where getItem
                // yields null.
                if (view.getId() == R.id.tv_details) {
                    ExChangeOrderRefundBean.RefundListBean bean = (ExChangeOrderRefundBean.RefundListBean) adapter.getItem(position);
                    if (bean != null)
                        ExchangeDetailsActivity.start(context, bean.getOrder_id(), bean.getRefund_id());
                }

            }
        });

    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Finished on every response, since either indicator may have started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("get_refund_list")) {
            ExChangeOrderRefundBean bean = (ExChangeOrderRefundBean) data;
            // A null or empty page changes nothing, so a load-more past the last page leaves the
            // existing items in place.
            if (bean.getRefund_list() != null && bean.getRefund_list().size() > 0) {
                // The state text comes from the first item of this page only and is set on the
                // adapter for the whole list. Example: items from page 1 in state A, page 2
                // starting with state B, so after page 2 the adapter holds B.
                String stateStr = bean.getRefund_list().get(0).getSeller_state();
                if (bean.getRefund_list().size() > 0)
                    refundList.addAll(bean.getRefund_list());
                adapter.setStateDesc(stateStr);
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Undoes a load-more increment only for a failed refund-list request beyond page 1.
        if ("get_refund_list".equals(responType) && pageIndex > 1)
            pageIndex = pageIndex - 1;
        ToastUtils.showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}

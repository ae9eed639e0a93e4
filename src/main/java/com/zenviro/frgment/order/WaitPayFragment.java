/*
 * Lists unpaid orders page by page with pull-to-refresh and load-more, and routes row and button
 * taps to details, receipt, cancel, logistics or evaluation. initView creates the backing list and
 * initData wraps it in the adapter and asks for page 1. initListeners connects the refresh layout
 * and adapter clicks to OrderAllVm, and replies come back by URL tag to onObjectResponse or
 * onStringResponse. A successful cancel is passed to the host activity through OrderCancelListener
 * and also removes the row here. removeOrder is public and matches rows by the first order id in
 * each group.
 */
package com.zenviro.frgment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenviro.adapter.MyOrderAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.OrderBean;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.EvaluateActivity;
import com.zenviro.net.OrderDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.OrderAllVm;

import app.util.ToastUtils;
import app.status.OrderState;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class WaitPayFragment extends BaseFragment {

    private static final String orderIdKey = "ORDER_ID";
    /**
     * Keys written by newInstance and read by initView; a mismatch makes initView read the Bundle
     * defaults of 0 and false.
     */
    private static final String isLoadKey = "isLoad";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_state)
    TextView tvState;

    private OrderAllVm orderAllVm;
    private ArrayList<OrderBean.OrderGroupListBean> orderList;
    private MyOrderAdapter orderAdapter;
    /**
     * Host activity, set in onAttach; it receives the cancelled order id once the server confirms
     * the cancel.
     */
    private OrderCancelListener orderCancelListener;

    private int clickedPosition;
    /**
     * Set when the cancel dialog is confirmed and used by the order_cancel reply, both for the
     * host callback and for removeOrder.
     */
    private int cancelledOrderId;
    private int orderId = -1;
    private boolean isFirstLoad = false;
    /**
     * Page sent with each list request, counted from 1; refresh resets it, load-more raises it,
     * and a failed list reply lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public static WaitPayFragment newInstance(int orderId, boolean isFirstLoad) {
        WaitPayFragment fragment = new WaitPayFragment();
        Bundle args = new Bundle();
        args.putInt(orderIdKey, orderId);
        args.putBoolean(isLoadKey, isFirstLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity != null){
            // The host activity must implement OrderCancelListener, or this cast throws
            // ClassCastException when the fragment attaches.
            orderCancelListener = (OrderCancelListener)activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        orderList = new ArrayList<>();
        if (getArguments() != null) {
            orderId = getArguments().getInt(orderIdKey);
            isFirstLoad = getArguments().getBoolean(isLoadKey);
        }
    }

    /**
     * This relies on initData having already assigned orderAdapter and orderAllVm, because every
     * listener below uses them.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        // 刷新与加载更多监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 and clears the list before requesting, so the
                // reply replaces the rows instead of adding to them.
                pageNum = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                orderAllVm.loadOrderList(pageNum,pageSize,OrderState.WaitPay.getLabel());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; a failure lowers it again, so after pages 1 and 2
                // have loaded, a failed page 3 leaves pageNum at 2.
                pageNum += 1;
                orderAllVm.loadOrderList(pageNum,pageSize,OrderState.WaitPay.getLabel());
            }
        });

        //订单 点击详情
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row is an order group identified by its first order's id; get(0) requires the
                // group to hold at least one order.
                OrderDetailsActivity.start(context, orderAdapter.getItem(position)
                        .getOrder_list().get(0).getOrder_id());
            }
        });
        //订单 点击内部按钮
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position of the last clicked row.
                clickedPosition = position;
                // An effectively final local that shadows the orderId field, so the anonymous
                // dialog listener below can capture it.
                int orderId = orderAdapter.getItem(position).getOrder_list()
                        .get(0).getOrder_id();
                switch (view.getId()){
                    case R.id.tv_after_sale:
                    case R.id.tv_complete_after_sale:
                    case R.id.tv_receiving_after_sale:
                        OrderDetailsActivity.start(context, orderAdapter.getItem(position)
                                .getOrder_list().get(0).getOrder_id());
                        break;
                    case R.id.tv_confirm_receive: // 确认收货
                    case R.id.tv_receiving_confirm_receive: // 确认收货
                        orderAllVm.receiveOrder(orderId);
                        break;
                    case R.id.tv_delete_order:
                        RemindDialogFragment.newInstance("是否取消该订单")
                                .setListener(new RemindDialogFragment.RemindListener() {
                                    @Override
                                    public void onRemindConfirm(String tag, String value) {
                                        // Recorded only on confirm; dismissing the dialog leaves
                                        // the earlier value and sends no request.
                                        cancelledOrderId = orderId;
                                        orderAllVm.cancelOrder(orderId);
                                    }
                                })
                                .show(getFragmentManager(), "del_order");
                        break;
                    case R.id.tv_logistics: // 查看物流
                    case R.id.tv_complete_logistics:
                        OrderDetailsActivity.start(context, orderId);
                        break;
                    case R.id.tv_evaluate:
                        startActivity(new Intent(context, EvaluateActivity.class));
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        orderAllVm = getViewModel(OrderAllVm.class);
        bindViewModel(orderAllVm);

        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over orderList itself, so changing the list and then notifying is
        // how rows reach the screen.
        orderAdapter = new MyOrderAdapter(orderList);
        rvOrder.setAdapter(orderAdapter);

        orderAllVm.loadOrderList(pageNum,pageSize,OrderState.WaitPay.getLabel());
    }

    @Override
    protected void onObjectResponse(String responseCode, String urlTag, Object response) {
        super.onObjectResponse(responseCode, urlTag, response);
        // 关闭刷新、加载更多
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // urlTag is dereferenced here and must not be null, whereas onStringResponse compares
        // against the constant first.
        if (urlTag.equals("order_list")){
            OrderBean data = (OrderBean) response;
            // The empty message shows only when both this page and the current list are empty. For
            // example, page 1 returning 0 rows with nothing loaded shows it, while page 3
            // returning 0 rows after 20 rows keeps the list.
            if (data.getOrder_group_list().size() <= 0 && orderList.size()<=0){ // 订单列表为空
                tvState.setVisibility(View.VISIBLE);
                rvOrder.setVisibility(View.GONE);
                tvState.setText("您暂无订单");
            }else{
                tvState.setVisibility(View.GONE);
                rvOrder.setVisibility(View.VISIBLE);
                orderList.addAll(data.getOrder_group_list());
                orderAdapter.notifyDataSetChanged();
            }
        }
        if (urlTag.equals("order_cancel")){
            // The host and this list drop the order that was confirmed for cancelling.
            orderCancelListener.onOrderCancel(cancelledOrderId);
            removeOrder(cancelledOrderId);
            ToastUtils.showToast("订单已取消");
        }
        if (urlTag.equals("order_receive")){
            ToastUtils.showToastWithContext(context,"订单已完成");
        }
    }

    @Override
    protected void onStringResponse(String responseCode, String urlTag, String msg) {
        super.onStringResponse(responseCode, urlTag, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a failed list request undoes the load-more step, and page 1 is never lowered, so
        // pageNum stays at least 1.
        if ("order_list".equals(urlTag) && pageNum > 1) {
            pageNum -= 1;
        }
        ToastUtils.showToast(msg);
    }

    /**
     * Public so the host can also drop an order by id; it checks the first order id of each group
     * and removes matching rows through the adapter, which holds the same list.
     */
    public void removeOrder(int orderId) {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrder_list().get(0).getOrder_id() == orderId){
                orderAdapter.remove(i);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the host activity to learn which order id was cancelled from this list.
     */
    public interface OrderCancelListener{
        void onOrderCancel(int orderId);
    }
}

/*
 * Shows a paged list of orders filtered by whichever OrderState the owner puts in orderStatus, and
 * can put off its first load until it becomes visible. initListeners creates the list, the adapter
 * and their handlers, and initData gets the view model and requests the current page. When
 * pendingLoad is set, onFragmentVisibleChange runs initData once and clears the flag. A cancel
 * keeps the confirmed group object and removes it when the order_cancel response arrives. A
 * receipt only shows a toast.
 */
package com.zenviro.frgment.order;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenviro.adapter.MyOrderAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.OrderBean;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.OrderAllVm;

import app.status.OrderState;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    @BindView(R.id.tv_state)
    TextView tvState;
    private OrderAllVm orderViewModel;

    private MyOrderAdapter orderAdapter;
    private int pageIndex = 1;
    private int pageSize = 10;
    private int clickedPosition;
    /**
     * Set by the owner before any load, because initData, refresh and load-more all call getLabel
     * on it and a null value throws NullPointerException.
     */
    public OrderState orderStatus;

    /**
     * When true, the next time the fragment becomes visible it runs initData once and then clears
     * this flag.
     */
    public boolean pendingLoad;// 是否延迟加载


    private List<OrderBean.OrderGroupListBean> orderGroupList;
    /**
     * The group confirmed for cancelling. It is found again with indexOf, so rows that shifted
     * after the click do not change which row is removed.
     */
    private OrderBean.OrderGroupListBean cancelGroup;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The list and the adapter are created here rather than in initData, so the handlers below
        // always have a list to work on.
        orderGroupList = new ArrayList<>();
        Log.e("OrderMenuFragment", "initListener");


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting and clearing before the request makes the response rebuild the list
                // from page 1.
                pageIndex = 1;
                orderGroupList.clear();
                orderAdapter.notifyDataSetChanged();
                orderViewModel.loadOrderList(pageIndex, pageSize, orderStatus.getLabel());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onStringResponse lowers it on
                // failure.
                pageIndex++;
                orderViewModel.loadOrderList(pageIndex, pageSize, orderStatus.getLabel());
            }
        });

        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new MyOrderAdapter(orderGroupList);
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The order_cancel response removes the row confirmed at this position.
                clickedPosition = position;
                final int order_id = orderAdapter.getItem(position).getOrder_list().get(0).getOrder_id();
                switch (view.getId()) {
                    case R.id.tv_confirm_receive:
                    case R.id.tv_receiving_confirm_receive:
                        orderViewModel.receiveOrder(order_id);
                        break;
                    case R.id.tv_delete_order:
                        RemindDialogFragment.newInstance("\u662f\u5426\u53d6\u6d88\u8be5\u8ba2\u5355").setListener(new RemindDialogFragment.RemindListener() {
                            @Override
                            public void onRemindConfirm(String tag, String value) {
                                // The group object is captured when the dialog is confirmed rather
                                // than when the response arrives.
                                cancelGroup = orderGroupList.get(clickedPosition);
                                orderViewModel.cancelOrder(order_id);
                            }
                        }).show(getFragmentManager(), "del_order");
                        break;
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            Log.e("OrderMenuFragment", "onFragmentVisibleChange");
            if (pendingLoad) { // 检查是否需要加载数据
                Log.e("OrderMenuFragment", "true");
                // Runs initData, which requests the current pageIndex with orderStatus's label.
                initData();
                pendingLoad = false; // 重置标志
            }
        }
    }


    @Override
    public void initData() {
        super.initData();
        Log.e("OrderMenuFragment", "onFragmentVisibleChange");
        orderViewModel = getViewModel(OrderAllVm.class);
        bindViewModel(orderViewModel);
        // The label comes from orderStatus, so the filter depends on what the owner set.
        orderViewModel.loadOrderList(pageIndex, pageSize, orderStatus.getLabel());
    }


    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("order_list")) {
            OrderBean orderBean = (OrderBean) data;
            // The empty state appears only when the new page and the existing rows are both empty.
            // For example, if load-more returns nothing after 10 rows, the list stays.
            if (orderBean.getOrder_group_list().size() > 0 || orderGroupList.size() > 0) {
                tvState.setVisibility(View.GONE);
                rvOrder.setVisibility(View.VISIBLE);
                orderGroupList.addAll(orderBean.getOrder_group_list());
                orderAdapter.notifyDataSetChanged();
            } else {
                tvState.setVisibility(View.VISIBLE);
                rvOrder.setVisibility(View.GONE);
                tvState.setText("\u60a8\u6682\u65e0\u8ba2\u5355");
            }

        }
        if (responType.equals("order_cancel")) {
            // The confirmed row is removed locally. No listener is notified and nothing
            // is reloaded.
            int index = orderGroupList.indexOf(cancelGroup);
            // If a refresh cleared the list before the response arrived, indexOf returns -1 and
            // nothing is removed.
            if (index >= 0) {
                orderGroupList.remove(index);
                // notifyItemRemoved updates only the removed row rather than rebinding the whole
                // list.
                orderAdapter.notifyItemRemoved(index);
            }
            ToastUtils.showToastWithContext(context, "\u8ba2\u5355\u5df2\u53d6\u6d88");
        }
        if (responType.equals("order_receive")) {
            // Only a toast is shown, and the list is not reloaded after a receipt.
            ToastUtils.showToastWithContext(context, "\u8ba2\u5355\u5df2\u5b8c\u6210");
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String result) {
        super.onStringResponse(responCode, responType, result);
        // Only a failed order_list response above page 1 rolls the page back, for example from 4
        // to 3.
        if (responType.equals("order_list") && pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToastWithContext(context, result);
    }
}

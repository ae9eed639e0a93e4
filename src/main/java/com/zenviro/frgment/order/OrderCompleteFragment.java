/*
 * Shows orders in the SignReceiveGoods state as a paged list with pull-to-refresh and load-more,
 * and requests them through OrderAllVm. initView creates the shared orderGroupList and reads the
 * arguments. initData then builds the adapter on that list and loads page 1, and initListeners
 * attaches handlers to that adapter. So the order of calls is initView, then initData, then
 * initListeners' callbacks. List responses are appended and a failed load-more rolls the page
 * back. resetFlags and a posted EvaluateBean both reload from page 1.
 */
package com.zenviro.frgment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zenviro.bean.EvaluateBean;
import com.zenviro.bean.OrderBean;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.EvaluateActivity;
import com.zenviro.net.OrderDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.OrderAllVm;

import app.status.OrderState;
import app.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCompleteFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and initView reads back.
     */
    private static final String ORDER_ID_KEY = "ORDER_ID";
    private static final String IS_LOAD_KEY = "isLoad";


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    @BindView(R.id.tv_state)
    TextView tvState;
    private OrderAllVm orderViewModel;


    /**
     * The same list instance backs MyOrderAdapter, so every change to it is followed by an adapter
     * notify call.
     */
    private ArrayList<OrderBean.OrderGroupListBean> orderGroupList;
    private MyOrderAdapter orderAdapter;

    /**
     * Written on each child click and used as the index for the evaluation check.
     */
    private int clickedPosition;

    /**
     * Keeps -1 unless the arguments carry an ORDER_ID value.
     */
    private int orderId = -1;
    private boolean isFirstLoad = false;
    /**
     * Holds the 1-based page number. Refresh and reload set it to 1, load-more raises it, and a
     * failed list response lowers it again. For example, going from page 2 to 3 and failing brings
     * it back to 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    // 静态工厂方法
    public static OrderCompleteFragment newInstance(int orderId, boolean isFirstLoad) {
        // The values travel in the arguments Bundle, which Android restores when it recreates the
        // fragment.
        OrderCompleteFragment fragment = new OrderCompleteFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_ID_KEY, orderId);
        args.putBoolean(IS_LOAD_KEY, isFirstLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so onEvaluateApiEvent only fires between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Created here, before initData hands it to the adapter.
        orderGroupList = new ArrayList<>();
        if (getArguments() != null) {
            orderId = getArguments().getInt(ORDER_ID_KEY);
            isFirstLoad = getArguments().getBoolean(IS_LOAD_KEY);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting and clearing before the request makes the following addAll rebuild the
                // list from page 1.
                pageIndex = 1;
                orderGroupList.clear();
                orderAdapter.notifyDataSetChanged();
                orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.SignReceiveGoods.getLabel());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onStringResponse lowers it if the
                // request fails.
                pageIndex++;
                orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.SignReceiveGoods.getLabel());
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Details open for the first order in the clicked group.
                OrderDetailsActivity.start(context, orderAdapter.getItem(position).getOrder_list().get(0).getOrder_id());
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Each action below uses the id of the group's first order.
                final int order_id = orderAdapter.getItem(position).getOrder_list().get(0).getOrder_id();
                switch (view.getId()) {
                    case R.id.tv_evaluate:
                        // An evaluation_state of 1 means already evaluated, so only a toast is
                        // shown and the evaluation screen does not open.
                        if (orderGroupList.get(clickedPosition).getOrder_list().get(0).getEvaluation_state() == 1){
                            ToastUtils.showToast("\u8ba2\u5355\u5df2\u8bc4\u4ef7");
                        }else {
                            EvaluateActivity.start(context, order_id);
                        }
                        break;
                    case R.id.tv_confirm_receive:
                    case R.id.tv_receiving_confirm_receive:
                        orderViewModel.receiveOrder(order_id);
                        break;
                    case R.id.tv_logistics:
                    case R.id.tv_complete_logistics:
                        OrderDetailsActivity.start(context, order_id);
                        break;
                    case R.id.tv_delete_order:
                        RemindDialogFragment.newInstance("\u662f\u5426\u53d6\u6d88\u8be5\u8ba2\u5355").setListener(new RemindDialogFragment.RemindListener() {
                            @Override
                            public void onRemindConfirm(String tag, String value) {
                                // No id is stored here, and onObjectResponse handles only
                                // order_list. A cancel response therefore only stops the
                                // indicators and leaves the rows unchanged.
                                orderViewModel.cancelOrder(order_id);
                            }
                        }).show(getFragmentManager(), "del_order");
                        break;
                    case R.id.tv_after_sale:
                    case R.id.tv_receiving_after_sale:
                    case R.id.tv_complete_after_sale:
                        OrderDetailsActivity.start(context, orderAdapter.getItem(position).getOrder_list().get(0).getOrder_id());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        orderViewModel = getViewModel(OrderAllVm.class);
        bindViewModel(orderViewModel);

        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new MyOrderAdapter(orderGroupList);
        rvOrder.setAdapter(orderAdapter);
        // Every request this fragment makes, including this first one, uses the SignReceiveGoods
        // label.
        orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.SignReceiveGoods.getLabel());
    }


    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("order_list")) {
            OrderBean orderBean = (OrderBean) data;
            // The empty state appears only when both the new page and the list so far are empty.
            // For example, with 10 rows shown and an empty page 2, the rows stay visible.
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
    }


    @Override
    protected void onStringResponse(String responCode, String responType, String result) {
        super.onStringResponse(responCode, responType, result);
        // Only a failed order_list response above page 1 rolls the page back.
        if (responType.equals("order_list") && pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(result);
    }


    /**
     * A public reload that the owner can call: it clears the list, goes back to page 1 and
     * requests the SignReceiveGoods orders again.
     */
    public void resetFlags() {
        pageIndex = 1;
        orderGroupList.clear();
        orderAdapter.notifyDataSetChanged();
        orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.SignReceiveGoods.getLabel());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateApiEvent(EvaluateBean model) {
        pageIndex = 1;
        orderGroupList.clear();
        orderAdapter.notifyDataSetChanged();
        orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.SignReceiveGoods.getLabel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registered, so onDestroyView without a prior registration does
        // nothing to EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

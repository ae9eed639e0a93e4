/*
 * Shows every order as a paged RecyclerView list with pull-to-refresh and load-more. Pages are
 * requested through OrderAllVm, and the results come back through onObjectResponse and
 * onStringResponse, which are keyed by response type. orderGroupList is the list MyOrderAdapter is
 * built on, so each handler changes that list and then notifies the adapter. initListeners calls
 * orderAdapter, which only initData creates, so initData has to have run first. Cancelling goes
 * through a confirm dialog, then the order_cancel response tells the host activity and removes the
 * row. A confirmed receipt or a posted EvaluateBean reloads the list from page one.
 */
package com.zenviro.frgment.order;

import android.app.Activity;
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
import com.zenviro.bean.EvaluateBean;
import com.zenviro.bean.OrderBean;
import com.zenviro.base.BaseFragment;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.EvaluateActivity;
import com.zenviro.net.OrderDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.OrderAllVm;

import app.status.OrderState;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAllFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and initData reads back.
     */
    private static final String ORDER_ID_KEY = "ORDER_ID";
    private static final String IS_LOAD_KEY = "isLoad";


    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    private OrderAllVm orderViewModel;


    /**
     * Pages are appended to this list in the order they arrive, and a refresh or reload clears it.
     */
    private List<OrderBean.OrderGroupListBean> orderGroupList;
    private MyOrderAdapter orderAdapter;
    /**
     * Written on each child click and used as the index into orderGroupList for the evaluate
     * check.
     */
    private int clickedPosition;
    /**
     * Set only when the cancel dialog is confirmed, then read by the order_cancel response.
     * Dismissing the dialog leaves the previous value in place.
     */
    private int cancelledOrderId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Keeps -1 unless the arguments carry an ORDER_ID value.
     */
    private int orderId = -1;
    private boolean isFirstLoad = false;
    /**
     * Holds the 1-based page number. Refresh sets it to 1, load-more raises it before the request,
     * and a failed order_list response lowers it again. For example, on page 3 a load-more asks
     * for page 4, and if that fails pageIndex returns to 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    // 静态工厂方法
    public static OrderAllFragment newInstance(int orderId, boolean isFirstLoad) {
        // Puts the values in the arguments Bundle, which Android restores when it recreates the
        // fragment, rather than passing them through a constructor.
        OrderAllFragment fragment = new OrderAllFragment();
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The host activity has to implement OrderCancelListener, or this cast throws
            // ClassCastException.
            cancelListener = (OrderCancelListener) activity;
        }
    }

    private OrderCancelListener cancelListener;

    /**
     * The order_cancel response calls this with the id that was confirmed in the dialog.
     */
    public interface OrderCancelListener {
        void onOrderCancelled(int orderId);
    }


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

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before the request means the response's
                // addAll starts a fresh list instead of appending to the old rows.
                pageIndex = 1;
                orderGroupList.clear();
                orderAdapter.notifyDataSetChanged();
                orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.WaitAll.getLabel());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the page before asking for it, and onStringResponse undoes this if the
                // list request fails.
                pageIndex++;
                orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.WaitAll.getLabel());
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row is a group of orders, and details open for the first order in that group.
                OrderDetailsActivity.start(context, orderAdapter.getItem(position).getOrder_list().get(0).getOrder_id());
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position of the last clicked row.
                clickedPosition = position;
                // Each action below uses the id of the group's first order.
                final int order_id = orderAdapter.getItem(position).getOrder_list().get(0).getOrder_id();
                switch (view.getId()) {
                    case R.id.tv_evaluate:
                        // An evaluation_state of 1 only shows a toast; any other value opens the
                        // evaluation screen.
                        if (orderGroupList.get(clickedPosition).getOrder_list().get(0).getEvaluation_state() == 1) {
                            ToastUtils.showToast("\u8ba2\u5355\u5df2\u8bc4\u4ef7");
                        } else {
                            EvaluateActivity.start(context, order_id);
                        }
                        break;
                    case R.id.tv_confirm_receive:
                    case R.id.tv_receiving_confirm_receive:
                        // The order_receive response shows a toast and reloads from page 1.
                        orderViewModel.receiveOrder(order_id);
                        break;
                    case R.id.tv_logistics:
                    case R.id.tv_complete_logistics:
                    case R.id.tv_receiving_logistics:
                        OrderDetailsActivity.start(context, order_id);
                        break;
                    case R.id.tv_delete_order:
                        RemindDialogFragment.newInstance("\u662f\u5426\u53d6\u6d88\u8be5\u8ba2\u5355").setListener(new RemindDialogFragment.RemindListener() {
                            @Override
                            public void onRemindConfirm(String tag, String value) {
                                cancelledOrderId = order_id;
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
        // Created before the adapter so that MyOrderAdapter receives this same list instance.
        orderGroupList = new ArrayList<>(); // 使用 new ArrayList<>() 创建实例
        orderViewModel = getViewModel(OrderAllVm.class);
        bindViewModel(orderViewModel);

        if (getArguments() != null) {
            orderId = getArguments().getInt(ORDER_ID_KEY);
            isFirstLoad = getArguments().getBoolean(IS_LOAD_KEY);
        }

        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new MyOrderAdapter(orderGroupList);
        rvOrder.setAdapter(orderAdapter);

        // The first request passes an empty state label, while refresh, load-more and every reload
        // pass OrderState.WaitAll's label.
        orderViewModel.loadOrderList(pageIndex, pageSize,"");
    }




    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Both indicators are stopped for every response type, whichever request produced it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("order_list")) {
            OrderBean orderBean = (OrderBean) data;
            // The empty state appears only when this page and all earlier pages are empty. For
            // example, if page 2 returns 0 groups but 10 are already shown, the list stays
            // visible.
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
            // The host and this list drop the order that was confirmed for cancelling.
            cancelListener.onOrderCancelled(cancelledOrderId);
            removeOrder(cancelledOrderId);
            ToastUtils.showToast("\u8ba2\u5355\u5df2\u53d6\u6d88");
        }
        if (responType.equals("order_receive")) {
            ToastUtils.showToastWithContext(context, "\u8ba2\u5355\u5df2\u5b8c\u6210");
            // After a receipt the whole list is fetched again from page 1 rather than one row
            // being updated.
            pageIndex = 1;
            orderGroupList.clear();
            orderAdapter.notifyDataSetChanged();
            orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.WaitAll.getLabel());
        }
    }


    @Override
    protected void onStringResponse(String responCode, String responType, String result) {
        super.onStringResponse(responCode, responType, result);
        // Only a failed order_list response above page 1 rolls the page back, so a failed first
        // load stays on page 1.
        if (responType.equals("order_list") && pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(result);
    }

    /**
     * Compares orderId with the first order of each group and removes the matching rows through
     * the adapter.
     */
    public void removeOrder(int orderId) {
        for (int i = 0; i < orderGroupList.size(); i++) {
            if (orderGroupList.get(i).getOrder_list().get(0).getOrder_id() == orderId) {
                orderAdapter.remove(i);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateApiEvent(EvaluateBean model) {
        pageIndex = 1;
        orderGroupList.clear();
        orderAdapter.notifyDataSetChanged();
        orderViewModel.loadOrderList(pageIndex, pageSize, OrderState.WaitAll.getLabel());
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

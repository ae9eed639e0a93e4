/*
 * Lets the user pick an after-sales type for one order. start passes the order id and an optional
 * goods position as extras. initViews binds the views, creates the adapter over goodsList, reads
 * the extras and asks OrderInfoVm for the order. onObjectResponse shows or hides clRefunds by
 * order state and fills the list. Tapping an option opens ExchangeApplyActivity with the same id,
 * the same position and a type number.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.adapter.SaleListAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.viewmodel.childviewmodel.mall.OrderInfoVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesTypeActivity extends Screen {
    @BindView(R.id.iv_refunds)
    ImageView ivRefunds;

    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    @BindView(R.id.tv_refunds_details)
    TextView tvRefundsDetails;

    @BindView(R.id.cl_refunds)
    ConstraintLayout clRefunds;

    @BindView(R.id.iv_exchange_goods)
    ImageView ivExchangeGoods;

    @BindView(R.id.tv_exchange_goods)
    TextView tvExchangeGoods;

    @BindView(R.id.tv_exchange_goods_details)
    TextView tvExchangeGoodsDetails;

    @BindView(R.id.cl_exchange_goods)
    ConstraintLayout clExchangeGoods;

    @BindView(R.id.iv_refund)
    ImageView ivRefund;

    @BindView(R.id.tv_refund)
    TextView tvRefund;

    @BindView(R.id.tv_refund_details)
    TextView tvRefundDetails;

    @BindView(R.id.cl_refund)
    ConstraintLayout clRefund;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private int orderId;

    private OrderInfoVm orderInfoVm;//订单信息
    /**
     * -1 lists every goods item; any other value lists only the item at that index.
     */
    private int position=-1;
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_POSITION = "position";

    public static void start(Context context ,int order_id,int position){
        Intent intent = new Intent(context, AfterSalesTypeActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,order_id);
        intent.putExtra(EXTRA_POSITION,position);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be set before ButterKnife.bind, and binding must happen before rvGoods
        // is used below.
        setContentLayout(R.layout.activity_after_sales_type);
        setTitleText("选择售后类型");
        StatusBarHelper.initToolbar(this, toolbar);
        StatusBarHelper.initStatusBar(this);
        ButterKnife.bind(this);
        orderInfoVm = getViewModel(OrderInfoVm.class);
        observeViewModel(orderInfoVm);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new SaleListAdapter(goodsList);
        rvGoods.setAdapter(goodsAdapter);
        if(getIntent()!=null){
            // A missing extra gives order id 0 and leaves position at -1.
            orderId = getIntent().getIntExtra(EXTRA_ORDER_ID,0);
            position = getIntent().getIntExtra(EXTRA_POSITION,position);
        }
        orderInfoVm.loadOrderInfo(orderId);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    private SaleListAdapter goodsAdapter;
    /**
     * This initializer runs at construction, before initViews hands the list to the adapter;
     * onObjectResponse fills it.
     */
    List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> goodsList = new ArrayList<>();

    @OnClick({R.id.cl_refunds, R.id.cl_exchange_goods, R.id.cl_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // cl_refund opens the apply screen with type 1 and cl_refunds with type 2;
            // cl_exchange_goods falls to default and does nothing.
            case R.id.cl_refund:
                ExchangeApplyActivity.start(this,orderId,position,1);
                break;
            case R.id.cl_refunds:
                ExchangeApplyActivity.start(this,orderId,position,2);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if (responType.equals("order_info")) {
            OrderInfoBeanDTO orderInfoBeanDTO = (OrderInfoBeanDTO)data;
            if(orderInfoBeanDTO!=null&&orderInfoBeanDTO.getOrder_info()!=null){
                // Order states 20 and 30 hide clRefunds; every other state shows it.
                if(orderInfoBeanDTO.getOrder_info().getOrder_state()==20||orderInfoBeanDTO.getOrder_info().getOrder_state()==30){
                    clRefunds.setVisibility(View.GONE);
                }else{
                    clRefunds.setVisibility(View.VISIBLE);
                }
                List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> goods_list = orderInfoBeanDTO.getOrder_info().getGoods_list();
                // goodsList is never cleared here, so each further order_info response adds more
                // rows. With position 2, only goods_list.get(2) is inserted, at the front.
                if(position==-1){
                    goodsList.addAll(goods_list);
                }else {
                    goodsList.add(0,goods_list.get(position));
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }

    }
}

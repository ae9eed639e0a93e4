/*
 * Shows one order, loaded by the id given to start, and offers the actions that fit its state:
 * pay, after-sales, logistics, confirm receipt, cancel, evaluate and customer service. initViews
 * reads the order id and sets up the view model. initData requests the order and builds the goods
 * list. onObjectResponse fills the screen from the order_info reply and records the pay and
 * evaluation fields that the click handlers read later. The cancel, receive and pay replies each
 * close the screen, and any string reply is shown as a toast.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.ToastUtils;

import com.zenviro.adapter.OrderDetailsGoodsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.dialog.ConfirmPayDialogFragement;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.OrderInfoVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends Screen {
    private static final String EXTRA_ORDER_ID = "order_id";
    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.tv_order_state_detail)
    TextView tvOrderStateDetail;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_shipping_code)
    TextView tvShippingCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.cl_wait_pay)
    ConstraintLayout clWaitPay;

    @BindView(R.id.tv_deliver_back_sale)
    TextView tvDeliverBackSale;
    @BindView(R.id.cl_wait_deliver)
    ConstraintLayout clWaitDeliver;

    @BindView(R.id.tv_receive_back_sale)
    TextView tvReceiveBackSale;
    @BindView(R.id.tv_confirm_receive)
    TextView tvConfirmReceive;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.cl_wait_receiving)
    ConstraintLayout clWaitReceiving;

    @BindView(R.id.tv_complete_back_sale)
    TextView tvCompleteBackSale;
    @BindView(R.id.tv_complete_logistics)
    TextView tvCompleteLogistics;
    @BindView(R.id.cl_order_complete)
    ConstraintLayout clOrderComplete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_receiving_logistics)
    TextView tvReceivingLogistics;
    @BindView(R.id.tv_receiving_confirm_receive)
    TextView tvReceivingConfirmReceive;
    @BindView(R.id.tv_state_desc)
    TextView tvStateDesc;
    private OrderInfoVm viewModel;
    private int orderId;
    private OrderDetailsGoodsAdapter adapter;
    /**
     * True for order states 30 and 40. It is handed, together with isPaid, to the goods adapter
     * through setAfterSaleAndLogistics.
     */
    private boolean isReceivedState;
    private String orderAmount;
    /**
     * Goods rows backing the adapter; they are filled only from order_info replies, by appending.
     */
    List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> goodsList = new ArrayList<>();
    private String orderSn = "";
    /**
     * Starts empty, so the pay button does nothing until an order_info reply sets it.
     */
    private String paySn = "";
    /**
     * A value of 1 means the order is already evaluated. It changes the evaluate label and blocks
     * opening EvaluateActivity.
     */
    private int evaluationState = 0;
    private boolean isPaid;

    /**
     * The id is used to load the order and is passed on to the after-sales, logistics and
     * evaluation screens.
     */
    public static void start(Context context, int order_id) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, order_id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The toolbar passed below is not declared in this class, so it comes from Screen.
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitleText("订单详情");
        StatusBarHelper.initToolbar(this, toolbar);
        StatusBarHelper.initStatusBar(this);
        viewModel = getViewModel(OrderInfoVm.class);
        observeViewModel(viewModel);
        if (getIntent() != null) {
            // Falls back to the field's current value, 0, when the extra is missing.
            orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, orderId);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is issued before the adapter exists, so onObjectResponse needs adapter set
        // by the time the order_info reply arrives.
        viewModel.loadOrderInfo(orderId);

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailsGoodsAdapter(goodsList);
        rvGoods.setAdapter(adapter);

        // Handles taps on child views inside a goods row; position indexes goodsList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfoBeanDTO.OrderInfoBean.GoodsListBean listBean = (OrderInfoBeanDTO.OrderInfoBean.GoodsListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_goods:
                        CommodityDetailsActivity.start(OrderDetailsActivity.this, listBean.getGoods_id());
                        break;
                    case R.id.tv_after_sale:
                        // After-sales opens only while refund is the string 0; any other value
                        // ignores the tap. The row position is passed so the next screen knows
                        // which item was chosen.
                        if (listBean.getRefund().equals("0")) {
                            AfterSalesTypeActivity.start(OrderDetailsActivity.this, orderId, position);
                        }
                        break;
                    case R.id.tv_logistics:
                        LogisticsDetailsActivity.start(OrderDetailsActivity.this, orderId, listBean.getGoods_id(), listBean.getImage_url(), listBean.getGoods_name());
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_wait_pay, R.id.tv_deliver_back_sale, R.id.tv_receive_back_sale, R.id.tv_logistics, R.id.tv_confirm_receive,
            R.id.tv_receiving_logistics, R.id.tv_receiving_confirm_receive, R.id.tv_complete_back_sale, R.id.tv_complete_logistics
            ,R.id.tv_delete_order, R.id.tv_service,R.id.tv_evaluate})
    public void onViewClicked(View view) {
        // Each order state has its own after-sales, logistics and confirm buttons in a separate
        // panel, so several ids share one branch.
        switch (view.getId()) {
            case R.id.tv_deliver_back_sale:
            case R.id.tv_receive_back_sale:
            case R.id.tv_complete_back_sale:
                // Passes -1 in place of a goods position, unlike the per-row button, which passes
                // its row index.
                AfterSalesTypeActivity.start(this, orderId, -1);
                break;
            case R.id.tv_logistics:
            case R.id.tv_receiving_logistics:
            case R.id.tv_complete_logistics:
                // Order-level logistics shows the first goods item. Before the goods have loaded,
                // the tap is ignored.
                if (goodsList.isEmpty()) {
                    return;
                }
                OrderInfoBeanDTO.OrderInfoBean.GoodsListBean firstGoods = goodsList.get(0);
                LogisticsDetailsActivity.start(this, orderId, firstGoods.getGoods_id(), firstGoods.getImage_url(), firstGoods.getGoods_name());
                break;
            case R.id.tv_confirm_receive:
            case R.id.tv_receiving_confirm_receive:
                // The result comes back as order_receive in onObjectResponse, which closes the
                // screen.
                viewModel.confirmReceive(orderId);
                break;

            case R.id.tv_delete_order:
                // Cancellation is requested only after the reminder dialog is confirmed; the reply
                // comes back as order_cancel.
                RemindDialogFragment.newInstance("是否取消该订单").setListener(new RemindDialogFragment.RemindListener() {
                    @Override
                    public void onRemindConfirm(String tag, String value) {
                        viewModel.cancelOrder(orderId);
                    }
                }).show(getSupportFragmentManager(), "del_order");
                break;
            case R.id.tv_evaluate:
                if (evaluationState == 1) {
                    ToastUtils.showToast("订单已评价");
                    return;
                }
                // Any evaluation state other than 1 reaches this line and opens the evaluation
                // screen.
                EvaluateActivity.start(this,orderId);
                break;
            case R.id.tv_service:
                Intent intent = new Intent(this, TencentX5WebActivity.class);
                intent.putExtra("title", "我的客服");
                intent.putExtra("url", "https://service.example/chat?_type=wpa&qidian=true");
                startActivity(intent);
                break;
            case R.id.tv_wait_pay:
                // paySn keeps its empty initial value until order_info arrives, so the pay button
                // does nothing before then.
                if ("".equals(paySn)) {
                    return;
                }
                // The dialog shows orderAmount. The amount it returns is what payNew sends,
                // together with paySn and the fixed method string, and the reply comes back as
                // pay_new.
                ConfirmPayDialogFragement.newInstance(orderAmount, 0).setPaySubmitListener(new ConfirmPayDialogFragement.PaySubmitListener() {
                    @Override
                    public void onPaySubmit(String tag, String payAmount) {
                        viewModel.payNew(paySn, "", 0, payAmount, "wxpay_jsapi");
                    }
                }).show(getSupportFragmentManager(), "submit");

                break;

        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // order_info fills the header, the address, the totals and the goods list, and stores the
        // fields the click handlers read.
        if (responType.equals("order_info")) {
            OrderInfoBeanDTO infoBeanDTO = (OrderInfoBeanDTO) data;
            if (infoBeanDTO != null && infoBeanDTO.getOrder_info() != null) {

                int state = infoBeanDTO.getOrder_info().getOrder_state();
                // States 10, 20, 30 and 40 each show one of the four bottom panels and set the two
                // adapter flags: 10 sets neither, 20 sets only isPaid, and 30 and 40 set both. Any
                // other state leaves the panels and flags as they were, which is false for both
                // flags on the first reply.
                switch (state) {
                    case 10:
                        isReceivedState = false;
                        isPaid = false;
                        ivOrderState.setImageResource(R.drawable.order_wait_pay);
                        tvStateDesc.setText("待付款");
                        tvOrderStateDetail.setText(R.string.order_state_pay);
                        clWaitPay.setVisibility(View.VISIBLE);
                        clWaitDeliver.setVisibility(View.GONE);
                        clWaitReceiving.setVisibility(View.GONE);
                        clOrderComplete.setVisibility(View.GONE);
                        break;
                    case 20:
                        isReceivedState = false;
                        isPaid = true;
                        ivOrderState.setImageResource(R.drawable.order_wait_deliver);
                        tvStateDesc.setText("待发货");
                        tvOrderStateDetail.setText(R.string.order_state_deliver);
                        clWaitPay.setVisibility(View.GONE);
                        clWaitDeliver.setVisibility(View.VISIBLE);
                        clWaitReceiving.setVisibility(View.GONE);
                        clOrderComplete.setVisibility(View.GONE);
                        break;
                    case 30:
                        isReceivedState = true;
                        isPaid = true;
                        ivOrderState.setImageResource(R.drawable.order_wait_receive);
                        tvStateDesc.setText("待收货");
                        tvOrderStateDetail.setText(R.string.order_state_receive);
                        clWaitPay.setVisibility(View.GONE);
                        clWaitDeliver.setVisibility(View.GONE);
                        clWaitReceiving.setVisibility(View.VISIBLE);
                        clOrderComplete.setVisibility(View.GONE);
                        break;
                    case 40:
                        isReceivedState = true;
                        isPaid = true;
                        ivOrderState.setImageResource(R.drawable.order_complete);
                        tvStateDesc.setText("已收货");
                        tvOrderStateDetail.setText(R.string.order_state_complete);
                        clWaitPay.setVisibility(View.GONE);
                        clWaitDeliver.setVisibility(View.GONE);
                        clWaitReceiving.setVisibility(View.GONE);
                        clOrderComplete.setVisibility(View.VISIBLE);
                        break;

                }

                // Name and phone are shown only when receiver info is present. For example, name A
                // and phone 123 are shown as A 123.
                if (infoBeanDTO.getOrder_info().getExtend_order_common().getReciver_infoa() != null) {
                    OrderInfoBeanDTO.OrderInfoBean.ExtendOrderCommonBean.ReciverInfoBean reciverInfo = infoBeanDTO.getOrder_info().getExtend_order_common().getReciver_infoa();
                    tvNamePhone.setText(infoBeanDTO.getOrder_info().getExtend_order_common().getReciver_name() + " " + reciverInfo.getMob_phone());
                    tvAddress.setText(reciverInfo.getAddress());
                }

                // These fields feed the click handlers: evaluationState for evaluate, and paySn
                // and orderAmount for payment.
                evaluationState = infoBeanDTO.getOrder_info().getEvaluation_state();
                orderSn = infoBeanDTO.getOrder_info().getOrder_sn();
                paySn = infoBeanDTO.getOrder_info().getPay_sn();
                orderAmount = infoBeanDTO.getOrder_info().getOrder_amount();

                tvOrderSn.setText(orderSn);
                tvShippingCode.setText(infoBeanDTO.getOrder_info().getShipping_code());
                tvTime.setText(infoBeanDTO.getOrder_info().getPayment_time());
                tvGoodsAmount.setText(orderAmount);
                if (evaluationState == 1) {
                    tvEvaluate.setText("已评价");
                } else {
                    tvEvaluate.setText("评价");
                }

                List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> beans = infoBeanDTO.getOrder_info().getGoods_list();
                // Appends to the list the adapter was built with, so the rows appear after the
                // notify call below.
                goodsList.addAll(beans);
                // Receives the flags set by the state switch above, so this call must come after
                // that switch.
                adapter.setAfterSaleAndLogistics(isReceivedState, isPaid);
                adapter.notifyDataSetChanged();

            }
        }

        // Cancel and receive replies both show a toast and then close the screen.
        if (responType.equals("order_cancel")){
            ToastUtils.showToast("订单已取消");
            finish();
        }

        if (responType.equals("order_receive")){
            ToastUtils.showToast("订单已完成");
            finish();
        }else if (responType.equals("pay_new")){
            // data is turned into the payment page URL with toString, and the screen closes
            // whether or not data was present.
            if (data!=null){
                String wxUrl = data.toString();
                // 支付新订单
                PayWebActivity.start(this,"订单支付",wxUrl,orderAmount,paySn);
            }
            finish();
        }

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        ToastUtils.showToast(message);
    }
}

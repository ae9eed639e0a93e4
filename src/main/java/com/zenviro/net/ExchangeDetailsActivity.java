/*
 * start passes an order id and a refund id. initViews binds the labels and reads both ids, and
 * initData asks ExchangDetailsVm for that record. The get_refund_info reply fills each label with
 * a fixed prefix and the record's value, or shows an empty page when there is no record. Any
 * string reply hides the loading view and is toasted.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenviro.base.Screen;
import com.zenviro.bean.RefundInfoBean;
import com.zenviro.viewmodel.childviewmodel.mall.ExchangDetailsVm;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

/**
 * 售后详情: one refund or return record, opened from the refund and return lists.
 */
public class ExchangeDetailsActivity extends Screen {
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_REFUND_ID = "refund_id";
    private TextView tvRefundState;
    private TextView tvRefundSn;
    private TextView tvOrderSn;
    private TextView tvGoodsName;
    private TextView tvRefundType;
    private TextView tvRefundAmount;
    private TextView tvRefundReason;
    private TextView tvBuyerMessage;
    private TextView tvAddTime;
    private ExchangDetailsVm exchangDetailsVm;
    private int orderId;
    private int refundId;

    public static void start(Context context, int order_id, int refund_id) {
        Intent intent = new Intent(context, ExchangeDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, order_id);
        intent.putExtra(EXTRA_REFUND_ID, refund_id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_exchange_details);
        setTitleText("售后详情");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        tvRefundState = findViewById(R.id.tv_refund_state);
        tvRefundSn = findViewById(R.id.tv_refund_sn);
        tvOrderSn = findViewById(R.id.tv_order_sn);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvRefundType = findViewById(R.id.tv_refund_type);
        tvRefundAmount = findViewById(R.id.tv_refund_amount);
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        tvBuyerMessage = findViewById(R.id.tv_buyer_message);
        tvAddTime = findViewById(R.id.tv_add_time);
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        // Missing extras fall back to 0 and are still sent in the request.
        refundId = getIntent().getIntExtra(EXTRA_REFUND_ID, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        exchangDetailsVm = getViewModel(ExchangDetailsVm.class);
        observeViewModel(exchangDetailsVm);
        showLoading(true, "");
        // Both ids go to the view model; the reply comes back through onObjectResponse or
        // onStringResponse.
        exchangDetailsVm.loadRefundDetail(orderId, refundId);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Hidden for every reply type, matching the showLoading call in initData.
        hideLoading();
        // Other reply types only hide the loading view.
        if (responType.equals("get_refund_info")) {
            RefundInfoBean bean = (RefundInfoBean) data;
            // A null bean and a bean without a refund both end on the empty page.
            RefundInfoBean.RefundBean refund = bean == null ? null : bean.getRefund();
            if (refund == null) {
                setPageEmpty("暂无售后信息");
                return;
            }
            // String concatenation prints a null value as the text null, here and in the labels
            // below.
            tvRefundState.setText(refund.getSeller_state_text() + "  " + refund.getAdmin_state());
            tvRefundSn.setText("售后编号：" + refund.getRefund_sn());
            tvOrderSn.setText("订单编号：" + refund.getOrder_sn());
            // Shows the name and the quantity; for example, goods_num 2 shows the name followed by
            // x2.
            tvGoodsName.setText(refund.getGoods_name() + "  x" + refund.getGoods_num());
            // 2 means return goods and refund; any other value, including 0 or 1, shows as refund
            // only.
            tvRefundType.setText("售后类型：" + (refund.getRefund_type() == 2 ? "退货退款" : "仅退款"));
            tvRefundAmount.setText("退款金额：￥" + refund.getRefund_amount());
            tvRefundReason.setText("退款原因：" + refund.getReason_info());
            tvBuyerMessage.setText("退款说明：" + refund.getBuyer_message());
            tvAddTime.setText("申请时间：" + refund.getAdd_time());
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // The message is toasted with no emptiness check.
        ToastUtils.showToast(message);
    }
}

/*
 * start packs the order id, item position and type into the intent. initViews reads them and binds
 * the goods list, and initData asks OrderInfoVm for the order. The order_info reply picks one item
 * or all items and sets orderGoodsId, goodsNum and refundAmount, and the dialog callback sets
 * reasonId. submit then sends all of these with the trimmed message to postRefund. A refund_post
 * reply confirms and closes the screen, while error text from onStringResponse is toasted.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.adapter.SaleListAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.dialog.ExchangeReasonDialogFragment;
import com.zenviro.viewmodel.childviewmodel.mall.OrderInfoVm;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;
import app.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后: refund (type 1) or return goods and refund (type 2) for one item of an order, or for
 * the whole order when position is -1. The reason comes from ExchangeReasonDialogFragment.
 */
public class ExchangeApplyActivity extends Screen implements ExchangeReasonDialogFragment.ReasonSelectListener {
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_TYPE = "type";
    private RecyclerView rvGoods;
    private TextView tvReason;
    private TextView tvRefundAmount;
    private EditText etMessage;
    private Button btnSubmit;
    private OrderInfoVm orderInfoVm;
    private SaleListAdapter goodsAdapter;
    /**
     * Backing list of the adapter, cleared and refilled in place so the adapter keeps the same
     * reference.
     */
    private List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> goodsList = new ArrayList<>();
    private int orderId;
    private int position = -1;
    /**
     * 1 refund only, 2 return goods and refund (sent as refund_type).
     */
    private int type = 1;
    /**
     * 0 means no reason has been chosen yet; submit refuses any value that is not positive.
     */
    private int reasonId = 0;
    /**
     * 0 stands for the whole order, as set in the whole-order branch below.
     */
    private int orderGoodsId = 0;
    private int goodsNum = 0;
    /**
     * Assigned together with goodsList in the order_info reply, so a non-empty goodsList means
     * this has been set.
     */
    private String refundAmount = "";

    /**
     * position -1 applies for every item of the order.
     */
    public static void start(Context context, int order_id, int position, int type) {
        Intent intent = new Intent(context, ExchangeApplyActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, order_id);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_exchange_apply);
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        // A missing position defaults to -1, the whole order.
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        // Any type other than 2 gets the refund-only title but is still sent unchanged as
        // refund_type.
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        setTitleText(type == 2 ? "申请退货退款" : "申请退款");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        rvGoods = findViewById(R.id.rv_goods);
        tvReason = findViewById(R.id.tv_reason);
        tvRefundAmount = findViewById(R.id.tv_refund_amount);
        etMessage = findViewById(R.id.et_message);
        btnSubmit = findViewById(R.id.btn_submit);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new SaleListAdapter(goodsList);
        rvGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        orderInfoVm = getViewModel(OrderInfoVm.class);
        observeViewModel(orderInfoVm);
        // Both response handlers hide this, whatever the reply type.
        showLoading(true, "");
        orderInfoVm.loadOrderInfo(orderId);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        tvReason.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ExchangeReasonDialogFragment.newInstance()
                        .setOnItemListener(ExchangeApplyActivity.this)
                        .show(getSupportFragmentManager(), "reason");
            }
        });
        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submit();
            }
        });
    }

    /**
     * index is the 1-based position of the reason and is sent as reason_id.
     */
    @Override
    public void onReasonSelected(String value, int index) {
        reasonId = index;
        tvReason.setText(value);
    }

    private void submit() {
        // Empty until the order_info reply arrives, or when the order has no items, so nothing is
        // sent before the amount is known.
        if (goodsList.isEmpty()) {
            ToastUtils.showToast("订单信息加载中");
            return;
        }
        if (reasonId <= 0) {
            ToastUtils.showToast("请选择售后原因");
            return;
        }
        String message = etMessage.getText().toString().trim();
        showLoading(true, "提交中...");
        orderInfoVm.postRefund(orderId, orderGoodsId, refundAmount, goodsNum, reasonId, type, message);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        if (responType.equals("order_info")) {
            OrderInfoBeanDTO dto = (OrderInfoBeanDTO) data;
            // Returning here leaves goodsList empty, so submit keeps reporting that the order is
            // loading.
            if (dto == null || dto.getOrder_info() == null || dto.getOrder_info().getGoods_list() == null) {
                return;
            }
            OrderInfoBeanDTO.OrderInfoBean order = dto.getOrder_info();
            List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> list = order.getGoods_list();
            goodsList.clear();
            // An out-of-range position, such as 5 on a three-item order, falls to the whole-order
            // branch just like -1.
            if (position >= 0 && position < list.size()) {
                // One item: its line total is refunded.
                OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item = list.get(position);
                goodsList.add(item);
                // The line's rec_id goes out as order_goods_id.
                orderGoodsId = item.getRec_id();
                goodsNum = item.getGoods_num();
                refundAmount = lineAmount(item);
            } else {
                // The whole order: order_goods_id 0 and the order amount.
                goodsList.addAll(list);
                orderGoodsId = 0;
                goodsNum = 0;
                // Total quantity across all lines: items of 2 and 3 give goodsNum 5.
                for (OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item : list) {
                    goodsNum += item.getGoods_num();
                }
                // The server's order amount is used, not the sum of the line totals.
                refundAmount = order.getOrder_amount();
            }
            goodsAdapter.notifyDataSetChanged();
            tvRefundAmount.setText("￥" + refundAmount);
        } else if (responType.equals("refund_post")) {
            ToastUtils.showToast("提交成功");
            finish();
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // Empty error text is skipped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    /**
     * Unit price times quantity, rounded half-up to two places: a price of 12.5 with quantity 3
     * gives 37.50, and 19.995 with quantity 1 gives 20.00. A price that BigDecimal cannot parse
     * throws a RuntimeException, and the raw unit price string is returned instead. toPlainString
     * keeps exponent notation out of the shown amount.
     */
    private static String lineAmount(OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item) {
        try {
            return new BigDecimal(item.getGoods_price())
                    .multiply(new BigDecimal(item.getGoods_num()))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString();
        } catch (RuntimeException e) {
            return item.getGoods_price();
        }
    }
}

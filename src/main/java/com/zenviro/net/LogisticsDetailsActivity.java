/*
 * Shows delivery tracking for one ordered item: the goods image and name from the starting intent,
 * the carrier name, the shipping number with a copy button, and a list of DeliverInfoBean entries.
 * start packs the order id, goods id, image URL and name into the intent, and initViews reads them
 * back and binds the views. initData asks LogisticsDetailsVm for the delivery and attaches an
 * adapter over logisticsList. An object response fills the header and appends entries to that
 * list. A string response is shown as a toast, and for result code "100" the content is swapped
 * for the empty view.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.adapter.LogisticsDetailsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.SearchDeliverBean;
import com.zenviro.viewmodel.childviewmodel.mall.LogisticsDetailsVm;
import com.zenviro.widget.RoundedCornersTransform;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;
import app.core.common.util.ClipboardUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsActivity extends Screen {

    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_GOODS_ID = "goods_id";
    /**
     * The key string is goods_rul; start and initViews both use this constant, so they always
     * agree.
     */
    private static final String KEY_GOODS_URL = "goods_rul";
    private static final String KEY_GOODS_NAME = "goods_name";
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_logistics_name)
    TextView tvLogisticsName;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.tv_number_copy)
    TextView tvNumberCopy;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Field values are the defaults for missing extras, so both ids stay 0 when absent.
     */
    private int orderId = 0;
    private int goodsId;
    private String goodsUrl;
    private String goodsName;
    private LogisticsDetailsVm viewModel;
    private List<SearchDeliverBean.DeliverInfoBean> logisticsList;
    private LogisticsDetailsAdapter adapter;

    public static void start(Context context, int orderId, int goodId, String goodsUrl, String goodsName) {
        Intent intent = new Intent(context, LogisticsDetailsActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_GOODS_ID, goodId);
        intent.putExtra(KEY_GOODS_URL, goodsUrl);
        intent.putExtra(KEY_GOODS_NAME, goodsName);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_logistics_details);
        setTitleText("物流详情");
        StatusBarHelper.setToolbarPadding(this, toolbar);
        StatusBarHelper.setTransparent(this);
        // Must run after setContentLayout so that the @BindView ids exist in the window.
        ButterKnife.bind(this);
        viewModel = getViewModel(LogisticsDetailsVm.class);
        observeViewModel(viewModel);
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra(KEY_ORDER_ID, orderId);
            goodsId = getIntent().getIntExtra(KEY_GOODS_ID, goodsId);
            goodsUrl = getIntent().getStringExtra(KEY_GOODS_URL);
            goodsName = getIntent().getStringExtra(KEY_GOODS_NAME);
            // ic_default_image shows while loading and when the load fails.
            Glide.with(this).load(goodsUrl)
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(this,3)).placeholder(R.drawable.ic_default_image)
                            .error(R.drawable.ic_default_image))
                    .into(ivGoods);
            tvGoodsName.setText(goodsName);
        }

    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        tvNumberCopy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Copies only after a shipping number has been shown; before any response the text
                // is empty and the click does nothing.
                if (!TextUtils.isEmpty(tvOrderNumber.getText().toString())) {
                    ClipboardUtils.copyText(tvOrderNumber.getText().toString(), LogisticsDetailsActivity.this);
                    ToastUtils.showToast("已复制到剪贴板");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // logisticsList is the adapter's backing list; responses append to it and notify the
        // adapter, and the list is never replaced.
        logisticsList = new ArrayList<>();
        viewModel.loadDelivery(orderId, goodsId);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsDetailsAdapter(logisticsList);
        rvLogistics.setAdapter(adapter);
    }

    @Override
    protected void onObjectResponse(String resCode, String eventCode, Object data) {
        super.onObjectResponse(resCode, eventCode, data);
        if (eventCode.equals("search_delivera")) {
            // Content is made visible for this event even when data is null, and then the header
            // keeps its earlier text.
            llLogistics.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            SearchDeliverBean deliverBean = (SearchDeliverBean) data;
            if (deliverBean != null) {
                tvLogisticsName.setText("物流公司：" + deliverBean.getExpress_name());
                tvOrderNumber.setText(deliverBean.getShipping_code());
                if (!TextUtils.isEmpty(deliverBean.getShipping_code())) {
                    tvNumberCopy.setVisibility(View.VISIBLE);
                } else {
                    tvNumberCopy.setVisibility(View.GONE);
                }
                // addAll appends, so any later response of this event adds its entries after the
                // earlier ones.
                logisticsList.addAll(deliverBean.getDeliver_info());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStringResponse(String resCode, String eventCode, String string) {
        super.onStringResponse(resCode, eventCode, string);
        ToastUtils.showToast(string);
        // Only result code "100" switches to the empty view; any other code just shows the toast.
        if (resCode.equals("100")) {
            llLogistics.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows the outcome of a payment with a grid of suggested goods below it. start() packs an int
 * state and an amount string into the Intent, and initViews reads them and fills the header for
 * STATE_SUCCESS. initViews also binds a two-column grid to goodsList and asks MemberVm for random
 * goods. A 'goods_list' object response replaces the grid data and makes a tapped item open
 * CommodityDetailsActivity with its goods id. onAfterInit depends on the adapter built in
 * initViews, and the two bottom buttons lead to the order list or the home screen.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.StatusBarHelper;

import app.utils.DensityUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PayStateActivity extends Screen implements View.OnClickListener {

    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_check_order)
    TextView tvCheckOrder;
    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;
    @BindView(R.id.iv_you_like)
    ImageView ivYouLike;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_state_desc)
    TextView tvStateDesc;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    //支付状态
    private int state;
    public static String EXTRA_STATE = "stateStr";
    //支付金额
    private String payAmount;
    public static String EXTRA_PAY_AMOUNT = "pay_amount";
    //支付成功
    public static final int STATE_SUCCESS = 1;
    //支付失败
    public static final int STATE_FAILURE = 2;
    private MemberVm memberVm;
    private GoodsListAdapter goodsListAdapter;
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();

    /**
     * Callers pass STATE_SUCCESS or STATE_FAILURE as the int state. The amount is shown exactly as
     * given after a ￥ sign, so "99.00" becomes ￥99.00.
     */
    public static void start(Context context, int stateStr, String pay_amount) {
        Intent intent = new Intent(context, PayStateActivity.class);
        intent.putExtra(EXTRA_STATE, stateStr);
        intent.putExtra(EXTRA_PAY_AMOUNT, pay_amount);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_pay_state);
        StatusBarHelper.setup(this);
        StatusBarHelper.setupToolbar(this, toolbar);
        ButterKnife.bind(this);
        setTitleText("支付成功");
        // A missing state extra reads as -1, which matches neither case below. The success title
        // set just above then stays, and the header views keep their layout text.
        state = getIntent().getIntExtra(EXTRA_STATE, -1);
        payAmount = getIntent().getStringExtra(EXTRA_PAY_AMOUNT);
        switch (state) {
            case STATE_SUCCESS:
                setTitleText("支付成功");
                tvPayState.setText("支付成功");
                tvStateDesc.setText("共支付");
                tvPayAmount.setText("￥" +payAmount);
                break;

            // Failure changes only the title; the state, description and amount views are left as
            // the layout defines them.
            case STATE_FAILURE:
                setTitleText("支付失败");
                break;
        }
        memberVm = getViewModel(MemberVm.class);
        observeViewModel(memberVm);
        // Two columns with 8 dp gaps, converted to pixels for this screen's density. The adapter
        // starts on the empty goodsList and is refilled from the goods_list response.
        rvPay.setLayoutManager(new GridLayoutManager(this,2));
        rvPay.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 8), false));
        goodsListAdapter = new GoodsListAdapter(goodsList);
        rvPay.setAdapter(goodsListAdapter);
        //猜你喜欢
        ensureStatePage();
    }

    private void ensureStatePage() {
        memberVm.loadRandomGoods();
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // Both buttons route to onClick below. This must run after initViews, because the adapter
        // configured next is created there.
        tvCheckOrder.setOnClickListener(this);
        tvGoHome.setOnClickListener(this);
        goodsListAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.show("position" + position);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Checking orders opens MyOrderActiviy and going home opens HomeActivity, each with 0;
        // this screen is not finished.
        switch (view.getId()) {
            case R.id.tv_check_order:
                MyOrderActiviy.start(this, 0);
                break;

            case R.id.tv_go_home:
                HomeActivity.start(this, 0);
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if ("goods_list".equals(responType)) {
            GoodsListDTO goodsListDTO = (GoodsListDTO) data;
            // The field now points at the response's list, so later taps index into the same list
            // the adapter shows. A null list leaves the previous adapter data in place.
            goodsList = goodsListDTO.getGoods_list();
            if (goodsList != null) {
                goodsListAdapter.setNewData(goodsList);
            }
            // Replaces the listener set in onAfterInit: tapping item n opens the detail screen for
            // goodsList.get(n)'s goods id, so the third card passes the id at index 2.
            goodsListAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    CommodityDetailsActivity.start(PayStateActivity.this, goodsList.get(position).getGoods_id());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}

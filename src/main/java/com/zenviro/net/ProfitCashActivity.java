/*
 * Shows an earnings withdrawal form whose cash button responds with a toast and a
 * CashStateDialogFragment. ButterKnife.bind in initViews fills the view fields and attaches
 * onViewClicked to the two ids listed in @OnClick. For that reason it must follow
 * setContentLayout, which puts those views on screen.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.dialog.CashStateDialogFragment;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

public class ProfitCashActivity extends Screen {

    @BindView(R.id.tv_cash_txt)
    TextView tvCashTxt;
    @BindView(R.id.tv_money_icon)
    TextView tvMoneyIcon;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.btn_cash)
    Button btnCash;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_profit_cash);
        setTitleText("收益提现");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_cash, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The WeChat row is wired for clicks but does nothing when tapped.
            case R.id.ll_wechat:
                break;

            case R.id.btn_cash:
                ToastUtils.show("提现");
                CashStateDialogFragment cashStateDialogFragment = new CashStateDialogFragment();
                // Shown under the tag "dialog" in the support fragment manager, once per tap.
                cashStateDialogFragment.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }
}

/*
 * Order list page for orders awaiting payment: initData sets the WaitPay state and pendingLoad
 * before calling super.initData(), and OrderMenuFragment does every other step.
 */
package com.zenviro.frgment.order;

import android.view.View;

import app.status.OrderState;

public class WaitPayOrderFragment extends OrderMenuFragment {
    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initData() {
        orderStatus = OrderState.WaitPay;
        pendingLoad = true;
        super.initData();
    }
}

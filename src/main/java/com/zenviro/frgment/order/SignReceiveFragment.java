/*
 * Sets the signed-for order status and the pending-load flag before handing off to the parent's
 * initData, so the parent sees both when it runs.
 */
package com.zenviro.frgment.order;

import android.view.View;

import app.status.OrderState;

public class SignReceiveFragment extends OrderMenuFragment {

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
        orderStatus = OrderState.SignReceiveGoods;
        pendingLoad = true;
        super.initData();
    }

}

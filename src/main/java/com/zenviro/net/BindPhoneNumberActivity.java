/*
 * Shows a fixed layout with a title under a translucent status bar; initViews does all of the
 * setup and initData adds nothing beyond the Screen base behaviour.
 */
package com.zenviro.net;

import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

public class BindPhoneNumberActivity extends Screen {


    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_bind_phone_number);
        setTitleText("换绑手机号");

        StatusBarHelper.applyTranslucent(this, toolbar);
        StatusBarHelper.applyTranslucent(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

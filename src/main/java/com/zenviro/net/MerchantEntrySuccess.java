/*
 * Final onboarding screen: it sets its layout, takes a submitted-confirmation title, styles the
 * toolbar and status bar, and binds views.
 */
package com.zenviro.net;

import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

public class MerchantEntrySuccess extends Screen {
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_merchant_entry_success);
        setTitleText("提交成功");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        ButterKnife.bind(this);
    }
}

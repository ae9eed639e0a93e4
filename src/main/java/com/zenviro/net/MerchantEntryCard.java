/*
 * Shows the merchant onboarding step with rows for the card front, card back and business licence
 * photos, plus a submit button. initViews sets the layout, title, toolbar and status bar, then
 * binds the annotated fields and the click handler. Submit moves on to MerchantEntrySuccess.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

/**
 * 商家入驻-上传营业执照及身份证照片
 */
public class MerchantEntryCard extends Screen {


    @BindView(R.id.ll_card_front)
    LinearLayout llCardFront;
    @BindView(R.id.ll_carc_back)
    LinearLayout llCarcBack;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.tv_merchant_requirement)
    TextView tvMerchantRequirement;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_merchant_entry_card);
        setTitleText("商家入驻");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        // Binding comes after setContentLayout because the view lookups need the inflated layout
        // already present.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four bound ids and tells them apart by view id in the switch.
     */
    @OnClick({R.id.ll_card_front, R.id.ll_carc_back, R.id.ll_business, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submit opens the success screen on top of this one, with no extras in the
                // intent, and does not finish this screen.
                startActivity(new Intent(this,MerchantEntrySuccess.class));
                break;
        }
    }
}

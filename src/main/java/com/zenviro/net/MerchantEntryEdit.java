/*
 * Shows the first merchant onboarding screen, with rows for name, phone, mailbox, company and card
 * id and a submit button. Setup runs in the same order as the other onboarding screens: layout,
 * title, toolbar, status bar, then view binding. Submit leads to the card photo screen.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

/**
 * 商家入驻
 */
public class MerchantEntryEdit extends Screen {

    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_mailbox)
    LinearLayout llMailbox;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_cardId)
    LinearLayout llCardId;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_merchant_entry_edit);
        setTitleText("商家入驻");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        ButterKnife.bind(this);
    }

    /**
     * The click handler is attached to the ids listed here, and the switch reacts by view id.
     */
    @OnClick({2131296696, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submit opens MerchantEntryCard, the next step of the chain that ends at
                // MerchantEntrySuccess.
                startActivity(new Intent(this,MerchantEntryCard.class));
                break;
        }
    }
}

/*
 * Screen with a fixed title whose entry button opens MerchantEntryEdit. initViews sets the content
 * layout, status bar, title and toolbar, and only then binds views, since the bound ids live in
 * the layout set at its start. Clicks arrive through onViewClicked, which the generated binding
 * wires to two ids.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

public class CooperationZoneActivity extends Screen {
    @BindView(R.id.view_a)
    View viewA;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_rules_text)
    TextView tvRulesText;
    @BindView(R.id.view_b)
    View viewB;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.view_c)
    View viewC;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_title2_text)
    TextView tvTitle2Text;
    @BindView(R.id.btn_entry)
    Button btnEntry;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_cooperation_zone);
        StatusBarHelper.setupStatusBar(this);
        setTitleText("合作专区");
        StatusBarHelper.setupToolbar(this, toolbar);
        // Comes after setContentLayout so the ids below resolve in the newly set layout.
        ButterKnife.bind(this);
    }

    /**
     * Dispatches on the clicked view's id; btn_entry starts a new MerchantEntryEdit screen on each
     * press.
     */
    @OnClick({R.id.tv_title2_text, R.id.btn_entry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title2_text:
                break;
            case R.id.btn_entry:
                startActivity(new Intent(this, MerchantEntryEdit.class));
                break;
        }
    }
}

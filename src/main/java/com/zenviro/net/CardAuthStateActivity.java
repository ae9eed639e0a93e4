/*
 * Shows a titled screen under a translucent status bar whose submit button simply closes the
 * activity. onAfterInit attaches the listener after initViews has bound btnSubmit.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;

public class CardAuthStateActivity extends Screen {


    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_card_auth_state);
        setTitleText("实名认证");


        StatusBarHelper.applyTranslucent(this, toolbar);
        StatusBarHelper.applyTranslucent(this);
        ButterKnife.bind(this);

    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // The debounced listener means repeated fast taps call finish only through
        // onDebouncedClick, not once per raw click.
        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Runs a two-entry payment password setup through a listener on PayPsdInputView. The first
 * complete entry is stored as the compare value, the prompt changes and the account line is
 * hidden. The second entry then either matches and closes the screen, or mismatches and is cleared
 * for another try.
 */
package com.zenviro.net;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.widget.PayPsdInputView;
import com.zenviro.widget.StatusBarHelper;

public class PayPassWordActivity extends Screen {
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_pw_prompt)
    TextView tvPwPrompt;
    @BindView(R.id.password)
    PayPsdInputView password;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_pay_password);
        StatusBarHelper.adjustToolbar(this,toolbar);
        StatusBarHelper.setStatusBarStyle(this);
        setTitleText("设置支付密码");
        ButterKnife.bind(this);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // password must already be bound when this runs, or the call hits null. The listener holds
        // the whole two-step flow.
        password.setComparePassword(new PayPsdInputView.PasswordCompareListener() {
            @Override
            public void onPasswordMismatch(String psdOld,String psdNew) {
                // The compare value is left in place here, so the next entry is checked again
                // against the first one.
                Toast.makeText(PayPassWordActivity.this, "两次密码输入不同", Toast.LENGTH_SHORT).show();
                //当两次密码输入不相等时,输入已完成控件需要清除密码,重新输入密码

                password.clearPassword();
            }

            @Override
            public void onPasswordMatch(String psd) {
                Toast.makeText(PayPassWordActivity.this, "密码相同", Toast.LENGTH_SHORT).show();
                //当两次密码输入相等时,输入已完成控件需要清除密码,并将验证标志清空,不然下次无法输入密码
                password.setComparePassword("");
                password.clearPassword();
                finish();
            }

            @Override
            public void onFirstInputDone(String strPsdInput) {
                // Clears any earlier compare value and the typed digits, then stores this entry,
                // so the field is empty for the confirmation entry.
                password.setComparePassword("");
                password.clearPassword();
                password.setComparePassword(strPsdInput);
                tvPwPrompt.setText("再次输入确认支付密码");
                // INVISIBLE hides the account line but keeps its space, so the layout below does
                // not shift.
                tvAccountNumber.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

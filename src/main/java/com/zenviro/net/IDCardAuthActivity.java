/*
 * Lets the user enter a name, an ID card number and optional QQ and WeChat IDs, then submit them
 * as a new verification or as an update. On start it shows a loading indicator and calls the view
 * model. Each object reply arrives in onObjectResponse keyed by a type string. The reply may fill
 * the fields, post a CardAuthBean on EventBus and set status. The shared status field then
 * decides, after every object reply, whether the form is locked with the submit button hidden or
 * editable with the button relabelled, and it picks which view model call submit makes.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.bean.CardAuthBean;
import com.zenviro.viewmodel.childviewmodel.mall.SettingVm;
import com.zenviro.widget.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import app.util.ToastUtils;

public class IDCardAuthActivity extends Screen {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.ed_qq)
    EditText edQq;
    @BindView(R.id.ed_wx)
    EditText edWx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Obtained and observed in initViews, so its replies come back through onObjectResponse and
     * onStringResponse.
     */
    private SettingVm settingVm;
    //1、3 时不可编辑，2 时可修改
    private int status = 0;


    /**
     * Starts the screen with a plain intent and no extras, so everything it shows is loaded by the
     * screen itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IDCardAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_id_card_auth);
        setTitleText("身份证认证");
        StatusBarHelper.setupToolbar(IDCardAuthActivity.this, toolbar);
        StatusBarHelper.setup(this);
        // Binding must follow setContentLayout, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        settingVm = getViewModel(SettingVm.class);
        observeViewModel(settingVm);
        // The indicator stays up until hideLoading runs in one of the two response callbacks,
        // whichever reply type comes back.
        showLoading(true, "");
        settingVm.deleteIdCard();
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Only name and number are required; empty QQ and WeChat fields are sent as empty
                // strings.
                if (TextUtils.isEmpty((edName.getText()))) {
                    ToastUtils.showToast("请输入你的名字");
                    return;
                }
                if (TextUtils.isEmpty(edNumber.getText())) {
                    ToastUtils.showToast("请输入你的身份证号码");
                    return;
                }
                showLoading(true, "");
                if (this.status == 2) {   //状态为 2 时是修改，调用修改的方法
                    settingVm.updateIdCard(edName.getText().toString(), edNumber.getText().toString(), edQq.getText().toString(), edWx.getText().toString());
                } else {
                    // Any status other than 2, including the starting 0, sends a new verification
                    // rather than an update.
                    settingVm.verifyIdCard(edName.getText().toString(), edNumber.getText().toString(), edQq.getText().toString(), edWx.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object response) {
        super.onObjectResponse(responCode, responType, response);
        // Hidden before the switch, so the indicator closes even for reply types the switch
        // ignores.
        hideLoading();
        switch (responType) {
            // After a verification succeeds, an empty CardAuthBean is posted, status 1 locks the
            // form below, and CardAuthStateActivity opens over this screen.
            case "shimingcard":
                EventBus.getDefault().post(new CardAuthBean());
                this.status = 1;
                startActivity(new Intent(this , CardAuthStateActivity.class));
                break;
            // The reply carries the stored record. The bean itself is posted, its stored status
            // drives the lock logic below, and the number is masked before it is shown.
            case "selecdell":
                CardAuthBean bean = (CardAuthBean) response;
                EventBus.getDefault().post(bean);
                this.status = bean.getList().getStaus();
                String name = bean.getList().getCardname();
                String number = bean.getList().getCardmumber();
                String qq = bean.getList().getQq();
                String wx = bean.getList().getWx();
                //身份证号码要脱敏
                edName.setText(name);
                edNumber.setText(formatCardNumber(number));
                edQq.setText(qq);
                edWx.setText(wx);
                break;
            // A successful update locks the form the same way as a new verification, but stays on
            // this screen.
            case "selecup":
                EventBus.getDefault().post(new CardAuthBean());
                ToastUtils.showToast("修改成功");
                this.status = 1;
                break;
        }
        // The starting status 0 matches neither branch, so the fields keep their layout state
        // until a reply sets 1, 2 or 3.
        if (status == 1 || status == 3) {
            edName.setEnabled(false);
            edNumber.setEnabled(false);
            edQq.setEnabled(false);
            edWx.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
        } else if (status == 2) {
            edName.setEnabled(true);
            edNumber.setEnabled(true);
            edQq.setEnabled(true);
            edWx.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setText("修改");
        }
    }


    //身份证号脱敏
    private String formatCardNumber(String cardNumber) {

        // Null or empty input gives an empty string, so the edit field is cleared rather than
        // showing "null".
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        int length = cardNumber.length();
        // Shorter numbers are shown unmasked. The guard also keeps length - 9 at least 1, so the
        // first substring never gets a negative end.
        if (length < 10) {
            return cardNumber;
        }

        // 保留末尾 4 位，其前 5 位替换成 *
        String start = cardNumber.substring(0, length - 4 - 5);
        // For an 18-character number, start is characters 0 to 8 (18 - 9 = 9) and end is the last
        // four. The result is those nine, a space, five asterisks and the four, 19 characters in
        // all. Characters 9 to 13 are dropped.
        String end = cardNumber.substring(length - 4, length);

        return start + " *****" + end;

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String response) {
        // Plain-text replies hide the indicator and show the text as a toast; status and field
        // states are left as they were.
        super.onStringResponse(responCode, responType, response);
        hideLoading();
        ToastUtils.showToast(response);
    }
}

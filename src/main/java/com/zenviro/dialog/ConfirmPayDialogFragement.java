/*
 * Shows a bottom-anchored confirm-payment dialog whose amount comes from the arguments bundle
 * built by newInstance. initData reads the money string and index back and shows the money with a
 * currency sign. Confirming dismisses the dialog and reports the fragment tag and the money to a
 * PaySubmitListener, taken from setPaySubmitListener or else from the hosting activity. The close
 * icon only dismisses. Create the dialog through newInstance so its arguments exist before
 * initData runs.
 */
package com.zenviro.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenviro.net.R;

/**
 * description: 确认支付弹框
 */
public class ConfirmPayDialogFragement extends BaseDialogFragment {
    /**
     * Bundle keys written by newInstance and read in initData; both sides must use these same
     * constants.
     */
    public static final String ARG_MONEY = "money";
    public static final String ARG_INDEX = "index";
    Unbinder unbinder;
    @BindView(R.id.tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.view_solid)
    View viewSolid;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;
    private String money;
    private PaySubmitListener paySubmitListener;
    private int index;

    public static ConfirmPayDialogFragement newInstance(String money, int index) {
        ConfirmPayDialogFragement confirmPayDialogFragement = new ConfirmPayDialogFragement();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MONEY, money);
        bundle.putInt(ARG_INDEX, index);
        // The values travel in a Bundle set through setArguments rather than in fields, so they
        // survive the fragment being recreated by the system.
        confirmPayDialogFragement.setArguments(bundle);
        return confirmPayDialogFragement;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_confirm_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            money = getArguments().getString(ARG_MONEY);
            index = getArguments().getInt(ARG_INDEX, -1);
            // Prefixes the amount with the fullwidth sign U+FFE5, so a money of "12.50" shows as
            // "￥12.50". If the money key is missing, getString yields null and the text becomes
            // "￥null".
            tvMoney.setText("\uffe5" + money);
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_pay:// 确认支付
                getDialog().dismiss();
                // fall back to the hosting activity when no listener was set
                PaySubmitListener listener = paySubmitListener != null ? paySubmitListener : (PaySubmitListener) getActivity();

                if (listener != null) {
                    // payId receives getTag(), the tag given when the fragment was added, so a
                    // caller can tell several confirm dialogs apart. If the activity does not
                    // implement the interface, the cast above throws ClassCastException.
                    listener.onPaySubmit(getTag(), money);
                }
                break;
            case R.id.iv_close:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    public ConfirmPayDialogFragement setPaySubmitListener(PaySubmitListener paySubmitListener) {
        this.paySubmitListener = paySubmitListener;
        return this;
    }

    public interface PaySubmitListener {
        void onPaySubmit(String payId, String money);
    }
}

/*
 * Shows a centred dialog for entering a password in a PayPsdInputView and hands the finished entry
 * to a listener. initData registers a compare listener on the input view. When input finishes, the
 * view is reset, the dialog is dismissed, and onPasswordFinished receives the fragment tag and the
 * entered text. The call goes to the listener given to setListener or to the hosting activity. The
 * onEqual and onDifference callbacks are empty.
 */
package com.zenviro.dialog;

import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.zenviro.net.R;
import com.zenviro.widget.PayPsdInputView;

public class PassWordDialogFragment extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_pw_prompt)
    TextView tvPwPrompt;
    @BindView(R.id.password)
    PayPsdInputView password;
    private PasswordListener listener;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_password;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
    }


    public static PassWordDialogFragment newInstance() {
        PassWordDialogFragment passWordDialogFragment = new PassWordDialogFragment();
        return passWordDialogFragment;
    }

    @Override
    protected void initData() {
        super.initData();

        password.setComparePassword(new PayPsdInputView.PasswordCompareListener() {
            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {
                // The input view is reset before the dialog is dismissed and before the listener
                // runs.
                password.setComparePassword("");
                password.clearPassword();
                getDialog().dismiss();
                PasswordListener listener;
                if (PassWordDialogFragment.this.listener != null) {
                    listener = PassWordDialogFragment.this.listener;
                } else {
                    listener = (PasswordListener) getActivity();
                }
                if (listener != null) {
                    // Passes getTag() as the key and the finished entry as the second argument. With no
                    // listener set, getActivity() is cast to PasswordListener.
                    listener.onPasswordFinished(getTag(), inputPsd);
                }
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }
        });
    }

    public interface PasswordListener {
        /**
         * key is the tag the dialog was shown with, which lets one listener tell several password
         * dialogs apart; push is the entered text.
         */
        void onPasswordFinished(String key, String push);
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public PassWordDialogFragment setListener(PasswordListener finishedListener) {
        listener = finishedListener;
        return this;
    }

}

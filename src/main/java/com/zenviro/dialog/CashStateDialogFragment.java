/*
 * Shows a centred dialog with a cash button and a close icon. Taps outside it do not cancel it,
 * and clicks on both views go through one handler that switches on the view id.
 */
package com.zenviro.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenviro.net.R;

public class CashStateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.btn_cash)
    Button btnCash;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_cash_state;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);

        window.setGravity(Gravity.CENTER);
    }

    /**
     * Both ids are bound to this one method, so adding another clickable view means listing its id
     * here and adding a case below.
     */
    @OnClick({R.id.btn_cash, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cash:
                break;
            case R.id.iv_close:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }
}

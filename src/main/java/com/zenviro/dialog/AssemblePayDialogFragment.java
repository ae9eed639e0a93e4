/*
 * Shows a centred payment-choice dialog that ignores taps outside it, so an outside tap does not
 * close it and the close icon dismisses it through the shared click handler.
 */
package com.zenviro.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviro.net.R;

/**
 * description: 拼团页支付选择弹框
 */
public class AssemblePayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_assemble_pay;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the base class setup has finished before getDialog() is
        // changed to stop outside touches from cancelling it.
        getDialog().setCanceledOnTouchOutside(false);

        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.iv_close, R.id.ll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }
}

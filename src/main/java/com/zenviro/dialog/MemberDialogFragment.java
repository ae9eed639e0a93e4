/*
 * Shows a centred dialog that calls ConfirmListener.onConfirm with two empty strings each time it
 * is closed. Both the close icon and the back key dismiss it first and then call onConfirm. The
 * call goes to the listener given to setListener or, if none was given, to the hosting activity
 * cast to ConfirmListener. The dialog takes no arguments, so newInstance only creates the
 * instance.
 */
package com.zenviro.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviro.net.R;

/**
 *成为会员
 */

public class MemberDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    private ConfirmListener listener;



    /**
     * No Bundle is set, so getArguments() returns null for this dialog.
     */
    public static MemberDialogFragment newInstance() {
        MemberDialogFragment fragment = new MemberDialogFragment();
        return fragment;
    }

    public MemberDialogFragment setListener(ConfirmListener remindListener) {
        listener = remindListener;
        return this;
    }

    public interface ConfirmListener {
        /**
         * From this dialog, both arguments are always "", so the call only signals that the dialog
         * was closed.
         */
        void onConfirm(String goodsId,String maxCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_member;
    }
    /**
     * Closing counts as confirming, so the listener is told on every close. With none set, getActivity() is
     * cast to ConfirmListener.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        getDialog().dismiss();
        ConfirmListener listener;
        if (this.listener != null) {
            listener = this.listener;
        } else {
            listener = (ConfirmListener) getActivity();
        }
        if (listener != null) {
            listener.onConfirm("","");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The key listener is attached to the dialog once, in initData, and stays in place while
        // the dialog is shown.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回键
                if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
                    getDialog().dismiss();
                    ConfirmListener listener;
                    if (MemberDialogFragment.this.listener != null) {
                        listener = MemberDialogFragment.this.listener;
                    } else {
                        listener = (ConfirmListener) getActivity();
                    }
                    if (listener != null) {
                        listener.onConfirm("","");
                    }
                }
                // Returning false leaves the event unconsumed, so the dialog's own back-key
                // handling still runs after this one.
                return false;
            }
        });
    }
}

/*
 * Shows a dialog anchored to the bottom of the screen, with a title taken from its arguments.
 * newInstance stores the title under "title". initData reads it back into tvTransportTitle.
 * onStart pins the window to the bottom with the BottomAnimation style and turns off cancel on
 * outside touch. The close icon only dismisses the dialog, and nothing goes back to the caller.
 */
package com.zenviro.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviro.net.R;

/**
 * 发货弹框
 */

public class GoodsDeliverDialogFragment extends BaseDialogFragment {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_transport_title)
    TextView tvTransportTitle;


    private String title;

    public static GoodsDeliverDialogFragment newInstance(String title) {
        GoodsDeliverDialogFragment fragment = new GoodsDeliverDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Outside taps are ignored, so the close icon is the way to close the dialog from inside
        // it.
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_goods_deliver;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // This runs only when arguments exist; a null title leaves the text view empty.
            tvTransportTitle.setText(title);
        }
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getDialog().dismiss();//退出
                break;
        }
    }
}

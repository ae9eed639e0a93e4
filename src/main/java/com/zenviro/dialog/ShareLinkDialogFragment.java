package com.zenviro.dialog;

import android.view.Gravity;

import com.zenviro.net.R;

public class ShareLinkDialogFragment extends BaseDialogFragment{


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_share_link;
    }

    @Override
    public void onStart() {
        // The base onStart runs first. The window is then pinned to the bottom with the
        // BottomAnimation style.
        super.onStart();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

}

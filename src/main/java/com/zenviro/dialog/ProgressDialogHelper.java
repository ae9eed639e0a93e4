/*
 * Wraps a framework spinner ProgressDialog that cannot be cancelled by the user and that shows a
 * default message until setMessage replaces it; setMessage, show and dismiss each return this, so
 * calls can be chained.
 */
package com.zenviro.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
    private ProgressDialog dialog;

    public ProgressDialogHelper(Context mContext) {
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 圆圈
        dialog.setCancelable(false);
        dialog.setMessage("加载中");
    }

    public static ProgressDialogHelper create(Context mContext) {
        return new ProgressDialogHelper(mContext);
    }

    public ProgressDialogHelper setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public ProgressDialogHelper show() {
        dialog.show();
        return this;
    }

    public ProgressDialogHelper dismiss() {
        dialog.dismiss();
        return this;
    }
}

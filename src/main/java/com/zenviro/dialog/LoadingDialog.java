/*
 * Keeps one shared loading dialog in a static field and drives it through static show and dismiss
 * calls, so callers never hold the dialog. Each show method records whether back may close it,
 * builds the dialog on first use with the given text, and shows it. dismissLoading closes it once
 * the counter raised by showCounted is back at zero, and clears the field so the next show builds
 * a fresh dialog.
 */
package com.zenviro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.net.R;

public class LoadingDialog extends Dialog {

    /**
     * Null until a show method builds the dialog, and set back to null on dismiss, on a back
     * close, or when a show throws.
     */
    private static LoadingDialog instance = null;
    /**
     * Outstanding showCounted calls; for example two showCounted calls give 2, the first
     * dismissLoading leaves 1 and the dialog open, and the second reaches 0 and closes it.
     */
    private static int showCount = 0;
    /**
     * The last write wins: each show method sets it, so a later showCancelable on an open blocking
     * dialog lets back close it again.
     */
    private static boolean backBlocked = false;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @param canCancel
     * @return
     */
    private static LoadingDialog createDialog(Context context, boolean canCancel) {
        // A null context yields null; the calling show method then throws on setMessage, and its
        // catch leaves instance null, so nothing is shown.
        if (context == null) {
            return null;
        }

        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.view_progress_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(canCancel);

        Window window = instance.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.3f;
        window.setAttributes(params);

        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }

        // Reads the shared instance rather than this; the loading_img background must be an
        // AnimationDrawable or the cast throws.
        ImageView imageView = instance.findViewById(R.id.loading_img);

        // 帧动画
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * 标题（不做处理，直接返回实例）
     *
     * @param strTitle
     * @return
     */
    public LoadingDialog setLoadingTitle(String strTitle) {
        return instance;
    }

    /**
     * setMessage 提示内容
     *
     * @param strMessage
     * @return
     */
    public LoadingDialog setMessage(String strMessage) {
        TextView tvMsg = instance.findViewById(R.id.tv_loadingmsg);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return instance;
    }

    public static void showCancelable(Context context, String text) {
        backBlocked = false;
        try {
            if (instance == null) {
                instance = createDialog(context, false);
                // Text is applied only when the dialog is built here; if one already exists, the
                // new text is ignored and the old message stays.
                instance.setMessage(text);
            }
            instance.show();
        } catch (Exception e) {
            instance = null;
        }
    }

    public static void showBlocking(Context context, String text) {
        backBlocked = true;
        try {
            if (instance == null) {
                instance = createDialog(context, false);
                instance.setMessage(text);
            }
            instance.show();
        } catch (Exception e) {
            instance = null;
        }
    }

    public static void showCounted(Context context, String text) {
        showCount += 1;
        backBlocked = true;
        try {
            if (instance == null) {
                instance = createDialog(context, false);
                instance.setMessage(text);
            }
            instance.show();
        } catch (Exception e) {
            instance = null;
        }
    }

    public static void dismissLoading() {
        // Decrements on every call while above 0, not only after showCounted. The dialog closes only
        // at 0, and instance is cleared so the next show builds a new one.
        if (showCount > 0) {
            showCount -= 1;
        }
        if (showCount <= 0) {
            try {
                if (instance != null && instance.isShowing()) {
                    instance.dismiss();
                    instance = null;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With backBlocked set, the back key does nothing because the default cancel is never
        // called; showCount is left unchanged either way.
        if (instance != null && instance.isShowing() && !backBlocked) {
            instance.dismiss();
            instance = null;
        }
    }
}

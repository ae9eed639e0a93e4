package app.share;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ share and login callback. Built with a context it toasts the outcome; built without one it
 * stays silent, for callers that override onComplete themselves.
 */
public class ShareListener implements IUiListener {

    private Context context;

    public ShareListener() {
    }

    public ShareListener(Context context) {
        // The application context outlives the screen that started the share.
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void onComplete(Object response) {
        showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        showToast("分享失败");
    }

    @Override
    public void onCancel() {
        showToast("分享取消");
    }

    private void showToast(String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}

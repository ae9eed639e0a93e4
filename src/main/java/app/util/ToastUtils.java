/*
 * Shows short toasts, using the application context by default so that no screen is held. show and
 * showToast behave the same way.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.zenviro.net.MyApplication;

public class ToastUtils {
    public static void showToast(String message) {
        showToastWithContext(MyApplication.getAppContext(), message);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showToastWithContext(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

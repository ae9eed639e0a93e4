package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether the WeChat or QQ client is installed. From Android 11 on, the two packages must
 * be listed under queries in the manifest, or they always look missing.
 */
public class WeChatUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private WeChatUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * 是否安装了QQ
     */
    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

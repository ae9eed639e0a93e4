/*
 * Reads the app's version name from the package manager.
 */
package com.zenviro.widget;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information.
 */
public class AppUtils {

    /**
     * Throwing means a reflective call can't create an instance either.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取当前应用的版本名，如 1.0.2；读不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName also becomes "", so callers never get null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

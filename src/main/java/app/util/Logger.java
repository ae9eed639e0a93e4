/*
 * Wraps Log.d so messages are written only when AppBuildInfo.DEBUG is true. The one-argument form
 * uses the fixed tag.
 */
package app.util;

import android.util.Log;

import com.zenviro.net.AppBuildInfo;

/**
 * Debug log, written only in debug builds.
 */
public class Logger {
    private static final String TAG = "zenviro";

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (AppBuildInfo.DEBUG) {
            // String.valueOf logs a null message as "null".
            Log.d(tag, String.valueOf(message));
        }
    }
}

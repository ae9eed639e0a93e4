package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenviro.net.MyApplication;

public class NetworkUtils {
    /**
     * Whether a network is connected; context may be null, then the application's is used.
     */
    public static boolean isNetworkConnected(Context context) {
        Context ctx = context != null ? context : MyApplication.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

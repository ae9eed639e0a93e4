package app.session;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;
import com.zenviro.net.MyApplication;

/**
 * Starts the app-wide services when the application is created.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private static SdkInstance sdkInstance;

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * The debug watcher that Screen hands each destroyed activity to; null until one is installed.
     */
    public static SdkInstance getSdkInstance() {
        return sdkInstance;
    }

    public void init(MyApplication application) {
        UMConfigure.preInit(application, null, null);
    }

    public interface SdkInstance {
        void watch(Activity activity);
    }
}

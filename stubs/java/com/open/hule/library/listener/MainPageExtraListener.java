// Stand-in for the AppUpdate library by NewHuLe (com.open.hule.library): only the members this app calls.
package com.open.hule.library.listener;

/** Implemented by the screen that starts an update. */
public interface MainPageExtraListener {
    /** The user declined a mandatory update: the app should close. */
    void forceExit();

    /**
     * Android 8+ needs the "install unknown apps" permission before the downloaded APK can be
     * installed; the screen should request it and then call UpdateManager.installAppAgain().
     */
    void applyAndroidOInstall();
}

/*
 * On process start, stores the application as a static context, runs the shared initializer and
 * creates a LocationHelper that it keeps in a public field.
 */
package com.zenviro.net;

import android.app.Application;
import android.content.Context;

import app.core.LocationHelper;
import app.session.AppInitializer;

public class MyApplication extends Application {
    public  LocationHelper dataManager;
    private static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AppInitializer.getInstance().init(this);
        dataManager = new LocationHelper(getApplicationContext());
    }
    public static Context getAppContext(){
        // appContext is set only in onCreate, so a call made before that throws
        // NullPointerException.
        return appContext.getApplicationContext();
    }
}

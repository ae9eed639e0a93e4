package com.zenviro.net;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import shop.ShopServer;

/**
 * One stand-in shop server for the whole test run; the app is pointed at it through the
 * "shop.host" setting before its ApiUrls are read.
 */
public final class ShopServerSupport {
    private static ShopServer server;

    private ShopServerSupport() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.host", server.baseUrl());
        }
        return server;
    }

    /**
     * The server with its state as the data file seeds it: each test class starts from there.
     */
    public static synchronized void start() {
        if (server == null) {
            server();
        } else {
            server.reset();
        }
    }

    /**
     * ButterKnife lets one click through per main-loop pass: a static flag that a posted task sets
     * back. A test's looper ends with that task lost, so each test sets the flag back first.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the answers still on their way (requests, images) arrive and be handled, so none lands
     * after the test has ended.
     */
    public static void settle() throws Exception {
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 15; i++) {
            looper.idle();
            Thread.sleep(40);
        }
        looper.idle();
    }

    /**
     * Runs the main looper until the condition holds (the server answers on another thread).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app; last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            looper.idle();
            Thread.sleep(20);
        }
        looper.idle();
    }
}

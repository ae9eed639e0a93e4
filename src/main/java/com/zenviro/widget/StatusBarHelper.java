/*
 * Two status bar operations sit behind many entry points: making the status bar transparent with
 * the content laid out under it, and growing a toolbar by the status bar's height so its contents
 * sit below the bar. Most public methods only forward to setup or setupToolbar; setLightStatusBar
 * also switches to dark icons. setStatusBarTransparent and applyStatusBarMode return the previous
 * colour or flags, so callers can restore them with setStatusBarColor or restoreStatusBarMode.
 * setupToolbar adds the height again on every call, through any alias.
 */
package com.zenviro.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The screens' status bar: drawn transparent over the content, with the toolbar padded below it.
 * The screens call the two operations under several names, which all come here.
 */
public class StatusBarHelper {

    /**
     * Makes the status bar transparent and lets the content run under it.
     */
    public static void setup(Activity activity) {
        setStatusBarTransparent(activity);
    }

    /**
     * Pads the toolbar by the status bar's height.
     */
    public static void setupToolbar(Context context, View toolbar) {
        // A null toolbar is ignored and nothing changes.
        if (toolbar == null) {
            return;
        }
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed positive height grows; WRAP_CONTENT and MATCH_PARENT are negative
        // constants, so a wrapping toolbar grows through the padding alone.
        if (params != null && params.height > 0) {
            params.height += height;
            toolbar.setLayoutParams(params);
        }
        // E.g. a 56 px toolbar with a 72 px status bar becomes 128 px tall, with 72 px more top
        // padding, which keeps 56 px for its content.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * Sets a transparent status bar and returns the colour it had.
     */
    public static int setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        int old = window.getStatusBarColor();
        // This flag lets the window paint the status bar background, which setStatusBarColor needs
        // to take effect; the layout flags let the content extend beneath the bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        return old;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark status bar icons for a light background; returns the flags to restore later.
     */
    public static int applyStatusBarMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int old = decor.getSystemUiVisibility();
        // The existing flags are kept, and only the light-status-bar bit is added.
        decor.setSystemUiVisibility(old | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return old;
    }

    public static void restoreStatusBarMode(Activity activity, int mode) {
        activity.getWindow().getDecorView().setSystemUiVisibility(mode);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform dimension is missing; the height is then 0,
        // and setupToolbar leaves the toolbar unchanged.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void apply(Activity activity) {
        setup(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setup(activity);
    }

    public static void initStatusBar(Activity activity) {
        setup(activity);
    }

    public static void setTranslucent(Activity activity) {
        setup(activity);
    }

    public static void applyTranslucent(Activity activity) {
        setup(activity);
    }

    public static void applyTranslucent(Context context, View toolbar) {
        // The cast throws ClassCastException when the context is not an Activity.
        setup((Activity) context);
        setupToolbar(context, toolbar);
    }

    public static void setTransparent(Activity activity) {
        setup(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        setup(activity);
        applyStatusBarMode(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        setLightStatusBar(activity);
    }

    public static void initToolbar(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void fitToolbar(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void adjustToolbar(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void setToolbarPadding(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void setStatusBarPadding(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void applyStatusBarPadding(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void setPadding(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void setupToolbarPadding(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void setToolbarOffset(Context context, View toolbar) {
        setupToolbar(context, toolbar);
    }
}

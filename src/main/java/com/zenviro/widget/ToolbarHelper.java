package com.zenviro.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a toolbar below a transparent status bar.
 */
public class ToolbarHelper {

    private ToolbarHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Adds the status bar height to the toolbar's height and top padding. Each call adds it
     * again, so call it once per toolbar.
     */
    public static void setup(Context context, View toolbar) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // WRAP_CONTENT and MATCH_PARENT are negative flags, not heights, so only a fixed height
        // grows; the padding alone makes a wrapping toolbar taller.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(
                toolbar.getPaddingLeft(),
                toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom()
        );
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height stays 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

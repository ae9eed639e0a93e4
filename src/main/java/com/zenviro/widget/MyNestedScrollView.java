/*
 * Forwards each scroll-position change to one optional listener, after the superclass has handled
 * it. The listener sits in a single field that each setter call replaces; while it is null,
 * changes are simply not reported.
 */
package com.zenviro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports its scroll position, e.g. to restyle a title bar.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Holds at most one listener; a later setScrollChangedListener call replaces the earlier one,
     * and setting null stops reporting.
     */
    private ScrollChangedListener scrollChangedListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        /**
         * Positions are in px; scrollY is 0 at the top.
         */
        void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);
    }
}

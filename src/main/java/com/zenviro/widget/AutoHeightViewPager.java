package com.zenviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AutoHeightViewPager extends ViewPager {
    private int pageHeight = 0;
    /**
     * Keyed by page position; registering a second view for the same position replaces the first.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int currentPosition;
    private boolean scrollable = true;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the current page with unbounded height and use its height for the pager
        if (pageViews.get(currentPosition) != null) {
            View mChild = pageViews.get(currentPosition);
            // UNSPECIFIED lets the page report its full content height instead of being clipped to
            // the pager's space.
            mChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = mChild.getMeasuredHeight();
        }

        // EXACTLY pins the pager to the page height; before any page is measured this is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Switches to the given page and applies the last measured page height to the layout params.
     */
    public void updateHeight(int position) {
        // Stored even when the page is not registered yet, so the next onMeasure picks it up once
        // it is.
        currentPosition = position;
        if (pageViews.size() <= position) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    pageHeight);
        } else {
            // This is the height from the last measure pass, which can still belong to the
            // previous page until the pager measures again.
            params.height = pageHeight;
        }
        setLayoutParams(params);
    }

    /**
     * Registers the view of a page so its height can be measured.
     */
    public void addPageView(View v, int position) {
        pageViews.put(position, v);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Never intercept when scrolling is disabled, so the pager does not start a drag
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Swallow touch events when scrolling is disabled
        if (!scrollable) {
            // Returning true consumes the event, so the pager never starts a drag.
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

/*
 * Lays out its visible children left to right, each one starting a fixed overlap before the
 * previous child's right edge, and sizes itself to the resulting row. onMeasure and onLayout walk
 * the children in the same order and both skip GONE ones, so measured widths and laid-out
 * positions agree. The overlap is converted from dp to px once, in the constructor.
 */
package com.zenviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each overlapping the previous one, like a pile of avatars.
 * Later children are drawn on top.
 */
public class PileView extends ViewGroup {

    /**
     * How far each child slides over the previous one, in dp.
     */
    private static final int OVERLAP_DP = 10;

    /**
     * Overlap in px, truncated from dp times density; e.g. 10 dp at density 2.75 gives 27 px.
     */
    private final int overlap;

    public PileView(Context context) {
        this(context, null);
    }

    public PileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlap = (int) (OVERLAP_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first visible child adds its full width and each later one its width minus the
            // overlap; e.g. three 40 px children with a 20 px overlap measure 40 + 20 + 20 = 80
            // px.
            width += child.getMeasuredWidth() - (visible > 0 ? overlap : 0);
            height = Math.max(height, child.getMeasuredHeight());
            visible++;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Advancing by width minus overlap makes the next child start overlap px inside this
            // one.
            left += child.getMeasuredWidth() - overlap;
        }
    }
}

/*
 * Measures and places children in rows. Each child goes to the right of the previous one,
 * separated by horizontalSpacing, and a row ends when the next child, with its margins and the
 * gap, would pass the content width. onMeasure and onLayout apply the same break rule, so the
 * measured size matches the rows that get laid out. The layout-params overrides give every child
 * MarginLayoutParams, which both passes cast to.
 */
package com.zenviro.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Child margins are honoured; horizontalSpacing and verticalSpacing add gaps of their own.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap between two children of a row, in px.
     */
    protected int horizontalSpacing;
    /**
     * Gap between two rows, in px.
     */
    protected int verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unbounded width everything fits on one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full spec with nothing marked as used, so its
            // width is not limited to the space left in the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example with maxRowWidth 300, horizontalSpacing 10 and three children 120 wide: the
            // row grows to 120, then 250; the third child gives 380 > 300, so it opens a second
            // row and usedWidth becomes 250.
            int widthWithChild = rowWidth == 0 ? childWidth : rowWidth + horizontalSpacing + childWidth;
            // rowWidth > 0 means a child already sits in the row, so a child wider than the row
            // still gets a row of its own, with no empty row before it.
            if (rowWidth > 0 && widthWithChild > maxRowWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                // verticalSpacing is counted only before the second and later rows, never above
                // the first.
                usedHeight += rowHeight + (firstRow ? 0 : verticalSpacing);
                firstRow = false;
                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth = widthWithChild;
                rowHeight = Math.max(rowHeight, childHeight);
            }
        }
        // Closes the last row, which the loop never adds; with no visible child everything stays 0
        // and only padding is measured.
        if (rowWidth > 0) {
            usedWidth = Math.max(usedWidth, rowWidth);
            usedHeight += rowHeight + (firstRow ? 0 : verticalSpacing);
        }

        // resolveSize keeps the content size under UNSPECIFIED and caps it at the given size under
        // AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width rather than the measure spec, so rows break against the bounds the
        // view actually got.
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // left > getPaddingLeft() does the job of rowWidth > 0 in onMeasure; left already
            // includes the gap after the previous child, so this test matches rowWidth +
            // horizontalSpacing + childWidth.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When addView gets params that fail this check, ViewGroup converts them with
        // generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout from
        // failing.
        return p instanceof MarginLayoutParams;
    }
}

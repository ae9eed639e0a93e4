/*
 * Lays out one to nine pictures as a grid of equal squares, each a third of the content width,
 * with a fixed gap. setImagesData picks the column and row counts, takes ImageViews from a pool
 * that only grows, attaches the first count of them and has the adapter load each picture.
 * onMeasure then sizes the cells and onLayout places them row by row. Each cell keeps a fixed
 * index, which its tap handlers look up in imagesData.
 */
package com.zenviro.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square pictures, three to a row; four pictures are laid out two by two.
 * Pictures come from a NineGridImageViewAdapter, which also hears about taps on them before the
 * click listeners do.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static final int GAP_DP = 4;

    /**
     * The space in px between cells and between rows, set at construction from the display
     * density.
     */
    private final int gap;
    /**
     * The pool of cells; entry i always shows picture i and is never removed, so the pool holds as
     * many views as the largest list shown so far.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * The list currently shown, or null while the grid is hidden; onMeasure and the tap handlers
     * both read it.
     */
    private List<T> imagesData;
    private NineGridImageViewAdapter<T> adapter;
    private OnItemImageClickListener<T> itemImageClickListener;
    private OnItemImageLongClickListener<T> itemImageLongClickListener;

    private int columnCount;
    private int rowCount;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(OnItemImageClickListener<T> listener) {
        this.itemImageClickListener = listener;
    }

    public void setItemImageLongClickListener(OnItemImageLongClickListener<T> listener) {
        this.itemImageLongClickListener = listener;
    }

    /**
     * Shows the pictures; more than nine are cut to the first nine, and an empty list hides the
     * grid. setAdapter must come first.
     *
     * @param spanType layout style; 0, a plain grid, is the only one
     */
    public void setImagesData(List<T> list, int spanType) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            imagesData = null;
            return;
        }
        setVisibility(VISIBLE);
        // Only a list longer than nine is copied; a shorter one is kept as the same object.
        List<T> shown = list.size() > MAX_SIZE ? new ArrayList<>(list.subList(0, MAX_SIZE)) : list;
        int count = shown.size();
        // For example, 4 pictures give 2 columns and (4 + 1) / 2 = 2 rows; 5 give 3 columns and (5
        // + 2) / 3 = 2 rows; 2 give 2 columns and 1 row.
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        rowCount = (count + columnCount - 1) / columnCount;

        // Views are reused between calls, so a recycled list row does not recreate them.
        while (imageViews.size() < count) {
            // The new cell's index equals its pool position, which matches the position i it is
            // attached at below.
            imageViews.add(createCell(imageViews.size()));
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = imageViews.get(i);
            addView(imageView, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, shown.get(i));
            }
        }
        imagesData = shown;
        requestLayout();
    }

    /**
     * Same as setImagesData.
     */
    public void setData(List<T> list, int spanType) {
        setImagesData(list, spanType);
    }

    /**
     * The adapter set at creation decides the cell's view; a pooled cell keeps that view for every
     * later list.
     */
    private ImageView createCell(final int index) {
        ImageView imageView = adapter != null
                ? adapter.generateImageView(getContext())
                : new ImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is checked against the current list, since the same cell serves lists
                // of different lengths.
                if (imagesData == null || index >= imagesData.size()) {
                    return;
                }
                if (adapter != null) {
                    adapter.onItemImageClick(getContext(), (ImageView) v, index, imagesData);
                }
                if (itemImageClickListener != null) {
                    itemImageClickListener.onItemImageClick(getContext(), (ImageView) v, index, imagesData);
                }
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imagesData == null || index >= imagesData.size()) {
                    return false;
                }
                boolean handled = false;
                if (adapter != null) {
                    handled = adapter.onItemImageLongClick(getContext(), (ImageView) v, index, imagesData);
                }
                if (itemImageLongClickListener != null) {
                    // The listener is called first in the OR, so it runs even when the adapter
                    // already handled the press; the result is true if either returns true.
                    handled = itemImageLongClickListener.onItemImageLongClick(getContext(), (ImageView) v, index, imagesData) || handled;
                }
                return handled;
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (imagesData != null && !imagesData.isEmpty()) {
            // Cells are a third of the width whatever the column count, so one picture is not
            // blown up to the full width.
            cellSize = (contentWidth - gap * 2) / 3;
            // Example: width 300 px, no padding and a gap of 8 px give cellSize = (300 - 16) / 3 =
            // 94, and two rows give a height of 94 * 2 + 8 = 196.
            height = cellSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // columnCount is 0 until the first non-empty list, and the division below would then
        // divide by zero.
        if (columnCount == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            // Example with cellSize 94 and gap 8: the child at i = 4 in a 3-column grid sits at
            // row 1, column 1, so left and top are both 102 plus padding.
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}

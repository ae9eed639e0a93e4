/*
 * An image view that clips its own drawing to a rounded rectangle with a fixed 5 dp radius.
 * onSizeChanged rebuilds the clip path to the view's full bounds, and onDraw applies that path
 * around the superclass drawing. The clip therefore covers only what onDraw paints.
 */
package com.zenviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners, e.g. for goods pictures in order rows.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    /**
     * Corner radius in dp.
     */
    private static final int DEFAULT_RADIUS_DP = 5;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds include the padding area, and the path is rebuilt only when the size changes.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from reaching whatever the canvas draws after this
        // view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

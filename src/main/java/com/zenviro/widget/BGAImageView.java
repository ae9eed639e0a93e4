/*
 * Image view that can round a bitmap's corners or clip it to a circle, optionally forcing a square
 * size and drawing a circular border. The constructor reads the styled attributes, then builds the
 * border paint from them, then loads the initial resource, so the shape settings are in place
 * before the first image arrives. Images routed through setImageDrawable have a BitmapDrawable
 * swapped for a rounded or circular RoundedBitmapDrawable, and the optional Delegate then receives
 * the original drawable.
 */
package com.zenviro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.zenviro.net.AppResourceIds;

public class BGAImageView extends AppCompatImageView {
    /**
     * Drawable resource taken from attribute index 0. A value of 0 means no initial image is
     * loaded.
     */
    private int initialResId;
    /**
     * Radius in pixels. When it is above 0 it wins over circle in setImageDrawable, so both cannot
     * apply at once.
     */
    private int cornerRadius = 0;
    private boolean circle = false;
    private boolean square = false;

    private Paint borderPaint;
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;
    private Delegate delegate;

    public BGAImageView(Context context) {
        this(context, null);
    }

    public BGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGAImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Order matters: initPaint reads borderColor and borderWidth, and the initial image is
        // shaped by cornerRadius and circle, all of which are set by readAttributes.
        readAttributes(context, attrs);
        initPaint();
        applyInitialResource();
    }

    // Paint used for the circle border
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.BGAImageView);
        // Only attributes actually present in the layout are visited, so every field not listed
        // keeps its default.
        int N = typedArray.getIndexCount();

        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            readAttribute(attr, typedArray);
        }

        typedArray.recycle();
    }

    /**
     * Maps positions in the styleable array: 0 initial image, 1 border colour, 2 border width, 3
     * circle, 4 corner radius, 5 square. Each read uses the field's current value as its fallback.
     */
    private void readAttribute(int attr, TypedArray typedArray) {
        if (attr == 0) {
            initialResId = typedArray.getResourceId(attr, 0);
        } else if (attr == 3) {
            circle = typedArray.getBoolean(attr, circle);
        } else if (attr == 4) {
            cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
        } else if (attr == 5) {
            square = typedArray.getBoolean(attr, square);
        } else if (attr == 2) {
            borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
        } else if (attr == 1) {
            borderColor = typedArray.getColor(attr, borderColor);
        }
    }

    private void applyInitialResource() {
        if (initialResId != 0) {
            setImageResource(initialResId);
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Resource images are sent through the setImageDrawable override below, so they get
        // rounded or clipped like any other drawable.
        setImageDrawable(getResources().getDrawable(resId));
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Only bitmap-backed drawables are reshaped. A BitmapDrawable whose bitmap is null, and
        // any other drawable type, are shown unchanged.
        if (drawable instanceof BitmapDrawable && cornerRadius > 0) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                super.setImageDrawable(createRoundedDrawable(getContext(), bitmap, cornerRadius));
            } else {
                super.setImageDrawable(drawable);
            }
        } else if (drawable instanceof BitmapDrawable && circle) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                super.setImageDrawable(createCircleDrawable(getContext(), bitmap));
            } else {
                super.setImageDrawable(drawable);
            }
        } else {
            super.setImageDrawable(drawable);
        }
        // The delegate gets the drawable as passed in, not the rounded or circular wrapper.
        notifyDelegate(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (circle || square) {
            // getDefaultSize gives the spec's size for EXACTLY or AT_MOST and 0 for UNSPECIFIED.
            // The height spec is then replaced with an exact copy of the width, so a width of
            // EXACTLY 200 with a height of AT_MOST 500 measures 200 by 200.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

            // Force a square: height follows the measured width
            int childWidthSize = getMeasuredWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circle && borderWidth > 0) {
            // The stroke is centred on the path, so the radius is pulled in by half the border.
            // For example, width 100 and border 4 give radius 48, and the stroke covers 46 to 50.
            // Only the width is used, which relies on the square measurement when circle is set.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - borderWidth * 1.0f / 2, borderPaint);
        }
    }

    private void notifyDelegate(Drawable drawable) {
        if (delegate != null) {
            delegate.onDrawableChanged(drawable);
        }
    }

    /**
     * Affects only drawables set after this call. The image already shown is not reshaped.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Crops the bitmap to a centered square and wraps it in a circular drawable.
     */
    public static RoundedBitmapDrawable createCircleDrawable(Context context, Bitmap bitmap) {
        // Crops a centred square whose side is the shorter edge. For example, a 300x200 bitmap
        // gives x = 150 - 100 = 50, a 200x200 square. A 200x300 bitmap crops at y = 50 instead.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0, bitmap.getHeight(), bitmap.getHeight());
        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());
        }

        RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        circleDrawable.setAntiAlias(true);
        circleDrawable.setCircular(true);
        return circleDrawable;
    }

    /**
     * No cropping is done. The bitmap keeps its proportions and only its corners are rounded by
     * cornerRadius pixels.
     */
    public static RoundedBitmapDrawable createRoundedDrawable(Context context, Bitmap bitmap, float cornerRadius) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedDrawable.setAntiAlias(true);
        roundedDrawable.setCornerRadius(cornerRadius);
        return roundedDrawable;
    }

    /**
     * Called at the end of every setImageDrawable, including the one triggered by the initial
     * resource if the delegate is already set.
     */
    public interface Delegate {
        void onDrawableChanged(Drawable drawable);
    }
}

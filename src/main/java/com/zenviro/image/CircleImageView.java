/*
 * Draws its image as a centre-cropped circle with an optional ring border. Each image setter turns
 * its input into a Bitmap. updateShader then rebuilds the BitmapShader, the border paint and both
 * radii from the current view size, and updateMatrix scales and offsets the shader so the bitmap
 * covers the inner circle. onDraw only paints the two circles with these prepared paints. Calls
 * made before the constructor finishes are deferred through pendingSetup.
 */
package com.zenviro.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenviro.net.AppResourceIds;

public class CircleImageView extends AppCompatImageView {

    /**
     * Index of the border width in the styled attribute array; the border colour is read from
     * index 0.
     */
    private static final int BORDER_WIDTH_ATTR_INDEX = 1;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = 0xffeaf2fd;
    private final static ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private final static Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float imageRadius;
    private float borderRadius;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    /**
     * Stays false while the superclass constructor runs, so any updateShader call made from there
     * only sets pendingSetup.
     */
    private boolean isInitialized;
    /**
     * Has no initializer, so a value set during the superclass constructor survives; an
     * initializer would run after super() and wipe it. The same holds for bitmap.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Goes to the superclass directly, because the overridden setScaleType only validates and
        // never forwards.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        final TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(BORDER_WIDTH_ATTR_INDEX, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        a.recycle();

        isInitialized = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Passing CENTER_CROP is accepted but does nothing; any other type throws.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so with no drawable nothing is painted.
        if(getDrawable() == null){
            return;
        }
        // The centre uses integer division, so a width of 101 gives x = 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if (borderWidth > 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii and the matrix depend on getWidth and getHeight, so they are recomputed on
        // each size change.
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        // A colour change leaves the geometry as it is, so a repaint is enough; a width change
        // reruns updateShader.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        // With no bitmap yet, updateShader returns early, and the new width applies on the next
        // image or size change.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * Returns null for a null drawable or a failed allocation; updateShader then leaves the
     * current shader untouched.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;

            // A ColorDrawable, or any drawable without an intrinsic size, is rendered into a 1x1
            // bitmap that the shader stretches.
            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, DEFAULT_BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_BITMAP_CONFIG);
            }
            final Canvas canvas = new Canvas(bitmap);
            // The bounds match the bitmap, so the drawable fills it; a 1x1 bitmap takes a
            // ColorDrawable's colour in its single pixel.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        if (!isInitialized) {
            pendingSetup = true;
            return;
        }

        if (null == bitmap) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on borderRadius, so its outer edge touches the shorter side. A
        // 100x80 view with border 4 gives min(38, 48) = 38, putting the outer edge at 40.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f, (viewBounds.width() - borderWidth) / 2.0f);

        // In the same example, imageBounds (4,4,96,76) is 92x72, so imageRadius is 36, which is
        // the stroke's inner edge at 38 - 2.
        imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        imageRadius = Math.min(imageBounds.height() / 2.0f, imageBounds.width() / 2.0f);

        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Aspect ratios are compared by cross-multiplying. A wider bitmap is scaled to the bounds'
        // height and centred horizontally; otherwise it is scaled to the width and centred
        // vertically. For a 200x100 bitmap in 92x72 bounds: 14400 > 9200, scale = 0.72, and dx =
        // (92 - 144) / 2 = -26.
        if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, then shifted by borderWidth into
        // imageBounds, so dx = -26 gives (int)(-25.5) + 4 = -21.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        // shader is non-null here, since updateMatrix is only reached from updateShader after the
        // shader is built.
        shader.setLocalMatrix(shaderMatrix);
    }
}

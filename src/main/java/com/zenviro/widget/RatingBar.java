package com.zenviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a score such as 3.5. Tapping or dragging picks a whole number of
 * stars, but only once an OnRatingChangeListener is set, so display-only bars ignore touches.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 14;
    private static final int STAR_SPACING_DP = 4;
    private static final int FILLED_COLOR = 0xFFFFA200;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;

    private float starSize;
    private float spacing;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        starSize = STAR_SIZE_DP * density;
        spacing = STAR_SPACING_DP * density;
        filledPaint.setColor(FILLED_COLOR);
        emptyPaint.setColor(EMPTY_COLOR);
    }

    /**
     * Sets the score, kept between 0 and 5. A fraction fills part of a star, e.g. 3.5 fills three
     * and a half stars.
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * STAR_SIZE_DP * density + (STAR_COUNT - 1) * STAR_SPACING_DP * density)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (STAR_SIZE_DP * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bar laid out smaller or larger than its natural size shrinks or grows its stars to fit
        // the height, keeping the spacing-to-star ratio.
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float ratio = (float) STAR_SPACING_DP / STAR_SIZE_DP;
        starSize = Math.min(contentHeight, contentWidth / (STAR_COUNT + (STAR_COUNT - 1) * ratio));
        spacing = starSize * ratio;
        buildStarPath(starSize);
    }

    /**
     * Five-pointed star inside a size x size square, pointing up.
     */
    private void buildStarPath(float size) {
        starPath.reset();
        float half = size / 2f;
        float inner = half * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? half : inner;
            float x = half + (float) (r * Math.cos(angle));
            float y = half + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            int save = canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // The filled part of this star: 1 for a whole star, 0.5 for half, 0 for none.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(starPath, filledPaint);
            }
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // A touch anywhere on a star selects it, e.g. the middle of the third star gives 3.
            int picked = (int) Math.ceil(x / (starSize + spacing));
            picked = Math.max(1, Math.min(STAR_COUNT, picked));
            if (picked != star) {
                setStar(picked);
                onRatingChangeListener.onRatingChanged(picked);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        /**
         * @param ratingCount the new number of stars, 1 to 5
         */
        void onRatingChanged(float ratingCount);
    }
}

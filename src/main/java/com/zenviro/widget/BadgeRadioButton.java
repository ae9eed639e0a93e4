/*
 * Radio button that paints either a small dot or a pill-shaped text badge above and to the right
 * of its centre, placed against the top compound drawable. Attributes supply the badge colours and
 * text size. The top drawable's intrinsic width is tracked in initView and setCompoundDrawables,
 * and onSizeChanged turns that width and the view size into a badge centre relative to the view's
 * middle. onDraw moves the canvas origin to the centre and draws the dot if dotVisible is set,
 * otherwise the text badge if showBadge is set and the text is non-empty.
 */
package com.zenviro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.zenviro.net.AppResourceIds;

public class BadgeRadioButton extends AppCompatRadioButton {

    private final int defaultTextColor = Color.WHITE;
    /**
     * In sp; onDraw converts it with spToPx.
     */
    private final int defaultTextSize = 10;
    private final int defaultBadgeColor = 0xFFF45050;
    /**
     * Field initializers run after the superclass constructor, so getContext() inside dpToPx is
     * already available here.
     */
    private final int badgeRadius = dpToPx(5);

    private Paint paint;

    private float badgeCenterX;
    private float badgeCenterY;

    private int iconWidth;
    private int viewWidth;
    private int viewHeight;

    private boolean showBadge;
    private int badgeTextColor;
    private int badgeTextSize;
    private int badgeColor;
    private String badgeText;

    private boolean dotVisible;

    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.BadgeRadioButton);
            badgeTextColor = ta.getColor(1, defaultTextColor);
            // The attribute arrives in pixels and is divided back to sp, rounded, because onDraw
            // converts it to pixels again. For example, 30 px at scaledDensity 3 is stored as 10.
            badgeTextSize = ta.hasValue(2)
                    ? Math.round(ta.getDimension(2, 0) / context.getResources().getDisplayMetrics().scaledDensity)
                    : defaultTextSize;
            badgeColor = ta.getColor(0, defaultBadgeColor);
        } catch (Exception e) {
        } finally {
            if (null != ta) {
                ta.recycle();
            }
        }
    }

    private void initView() {
        setClickable(true);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        // Width of the top drawable, used to place the badge
        Drawable drawable = getCompoundDrawables()[1];
        if (drawable != null) {
            iconWidth = drawable.getIntrinsicWidth();
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        Drawable drawable = getCompoundDrawables()[1];
        if (drawable != null) {
            iconWidth = drawable.getIntrinsicWidth();
        }
        if (getPaddingBottom() == 0) {
            // Replaces all four paddings: top becomes 9dp and the rest become 0. Because the
            // bottom stays 0, every later call re-applies this.
            setPadding(0, dpToPx(9), 0, dpToPx(0));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Integer division throughout. For example, an icon 96 wide in a view 200 wide gives 48,
        // which is not above 100, so the offset is 24. With a 5dp radius of 15 px, badgeCenterX
        // becomes 39.
        int xOffset = iconWidth / 2 > viewWidth / 2 ? viewWidth / 2 : iconWidth / 4;
        badgeCenterX = xOffset + badgeRadius;
        // Thirty percent of the height, used negated in onDraw so the badge sits above the centre.
        // For example, height 150 gives 45, drawn at y = -45.
        badgeCenterY = (float) (viewHeight * 0.3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(viewWidth / 2, viewHeight / 2);
        paint.setColor(badgeColor);
        // The dot takes priority, so a visible dot hides any text badge.
        if (dotVisible) {
            canvas.drawCircle(badgeCenterX, -badgeCenterY, badgeRadius, paint);
        } else if (showBadge && !TextUtils.isEmpty(badgeText)) {
            paint.setTextSize(spToPx(badgeTextSize));
            float textWidth = paint.measureText(badgeText);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHalfHeight = Math.abs(fm.top + fm.bottom);
            RectF badgeRect = new RectF(badgeCenterX - dpToPx(4), -badgeCenterY - textHalfHeight / 2 - dpToPx(2), badgeCenterX + textWidth + dpToPx(4), -badgeCenterY + textHalfHeight);
            // Corner radii of half the rect's height round the ends into a pill. The rect spans
            // 4dp either side of the text horizontally and 2dp extra above.
            canvas.drawRoundRect(badgeRect, badgeRect.height() / 2, badgeRect.height() / 2, paint);
            paint.setColor(badgeTextColor);
            canvas.drawText(badgeText, badgeCenterX, (-badgeCenterY) + textHalfHeight / 2, paint);
        }
        // Undoes the translate so later drawing uses the normal origin.
        canvas.restore();
    }

    public void showDot() {
        dotVisible = true;
        invalidate();
    }

    public void hideDot() {
        dotVisible = false;
        invalidate();
    }

    public void setBadgeNumber(@NonNull String number) {
        showBadge = true;
        // The dot is cleared because onDraw would otherwise draw it instead of the text.
        dotVisible = false;
        badgeText = number;
        invalidate();
    }

    public void hideBadge() {
        showBadge = false;
        badgeText = null;
        invalidate();
    }

    public void setBadgeTextColor(int badgeTextColor) {
        this.badgeTextColor = badgeTextColor;
        invalidate();
    }

    public void setBadgeTextSize(int badgeTextSize) {
        this.badgeTextSize = badgeTextSize;
        // onDraw resets the paint's text size from badgeTextSize via spToPx before drawing text,
        // so the stored value decides the drawn size.
        paint.setTextSize(dpToPx(badgeTextSize));
        invalidate();
    }

    private int dpToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero, while spToPx rounds by adding 0.5. For example, 5dp at density
        // 2.75 gives 13 px.
        int pxValue = (int) (dp * scale);
        return pxValue;
    }

    private int spToPx(int sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}

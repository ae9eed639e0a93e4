package com.zenviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password box. Each digit shows as a dot in its own cell; the typed text
 * itself is never drawn.
 * <p>
 * When the sixth digit is typed the compare listener is told: with no compare password set the
 * entry is reported as finished, otherwise as matching or not matching the compare password.
 */
public class PayPsdInputView extends AppCompatEditText {

    private static final int MAX_COUNT = 6;
    private static final int BORDER_COLOR = 0xFFDDDDDD;
    private static final int DOT_COLOR = Color.BLACK;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private final float density;

    private String comparePassword = "";
    private PasswordCompareListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(BORDER_COLOR);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(DOT_COLOR);

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setBackground(null);
        // The digits are drawn as dots in onDraw; the text itself stays invisible.
        setTextColor(Color.TRANSPARENT);
    }

    /**
     * The password the next complete entry is checked against; "" means no check, so the next
     * complete entry is reported as finished.
     */
    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword == null ? "" : comparePassword;
    }

    public void setComparePassword(PasswordCompareListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the typed digits; the compare password is kept.
     */
    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires once, as the sixth digit arrives, not again when digits are deleted.
        if (listener == null || text == null || text.length() != MAX_COUNT || lengthAfter <= lengthBefore) {
            return;
        }
        final String input = text.toString();
        final String compare = comparePassword;
        final PasswordCompareListener target = listener;
        // Posted, because listeners usually clear the box, which must not happen while the text is
        // still being changed.
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(compare)) {
                    target.onFirstInputDone(input);
                } else if (compare.equals(input)) {
                    target.onPasswordMatch(input);
                } else {
                    target.onPasswordMismatch(compare, input);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2f;
        float width = getWidth();
        float height = getHeight();
        float cellWidth = width / MAX_COUNT;
        float radius = 4 * density;

        borderRect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, height, borderPaint);
        }

        int length = getText() == null ? 0 : getText().length();
        float dotRadius = Math.min(cellWidth, height) / 8f;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, height / 2f, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only ever added or removed at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    /**
     * Outcome of a complete entry. Each callback has a second, older name (onEqual, inputFinished,
     * onDifference); override whichever name suits, the other one calls it.
     */
    public interface PasswordCompareListener {

        /**
         * The entry equals the compare password.
         */
        default void onPasswordMatch(String psd) {
            onEqual(psd);
        }

        /**
         * The entry differs from the compare password.
         */
        default void onPasswordMismatch(String psdOld, String psdNew) {
            onDifference(psdOld, psdNew);
        }

        /**
         * Six digits entered with no compare password set.
         */
        default void onFirstInputDone(String psd) {
            inputFinished(psd);
        }

        default void onEqual(String psd) {
        }

        default void onDifference(String oldPsd, String newPsd) {
        }

        default void inputFinished(String inputPsd) {
        }
    }
}

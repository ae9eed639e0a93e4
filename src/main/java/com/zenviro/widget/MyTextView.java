/*
 * Text view whose text paint carries a two-colour repeating linear gradient that slides sideways.
 * onSizeChanged builds the gradient once, and onDraw shifts it by a tenth of the width per frame,
 * scheduling the next redraw 100 ms later while animating is true.
 */
package com.zenviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    private Matrix gradientMatrix;
    private Paint paint;
    private LinearGradient gradient;
    private int viewWidth = 0;
    private int translateX = 0;
    private boolean animating = true;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth stays 0 until a positive measured width arrives, so the gradient is built once
        // and later size changes do not rebuild it.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                paint = getPaint();
                // The gradient spans one view width and repeats, giving one colour cycle per
                // width.
                gradient = new LinearGradient(-viewWidth, 0, 0, 0,
                        Color.parseColor("#7360C1"),
                        Color.parseColor("#D988D7"),
                        Shader.TileMode.REPEAT);
                paint.setShader(gradient);
                gradientMatrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating && gradientMatrix != null) {
            // Shift the gradient a tenth of the width per frame, wrapping around
            translateX += viewWidth / 10;
            // For width 300 the step is 30, so translateX climbs to 600; the next step, 630, wraps
            // to -300. Widths under 10 give a step of 0.
            if (translateX > 2 * viewWidth) {
                translateX = -viewWidth;
            }
            gradientMatrix.setTranslate(translateX, 0);
            gradient.setLocalMatrix(gradientMatrix);
            // Asks for the next frame, which draws the shifted gradient.
            postInvalidateDelayed(100);
        }
    }
}

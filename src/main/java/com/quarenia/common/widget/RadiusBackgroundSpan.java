/*
 * Draws a span of text on a rounded rectangle filled with one colour or a horizontal gradient.
 * getSize widens the measured text by the radius on each side and stores that width, which draw
 * then uses for the rectangle and the gradient, so draw depends on getSize having run first for
 * the same text.
 */
package com.quarenia.common.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * desc:   圆角背景，可设置渐变色
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mColors[];
    private final int mRadius;
    private int mSize;

    public RadiusBackgroundSpan(int color, int mRadius) {
        this.mColors = new int[]{color};
        this.mRadius = mRadius;
    }

    public RadiusBackgroundSpan(int color[], int mRadius) {
        this.mColors = color;
        this.mRadius = mRadius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // For example, text 40px wide with a radius of 8 gives 56px, which is 8px of padding on
        // each side.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oriColor = paint.getColor();
        Shader oriShader = paint.getShader();
        // Two or more colours make an even left-to-right gradient across the span, and an empty
        // array leaves the paint's current colour.
        if (mColors.length >= 2) {
            Shader linearGradient = new LinearGradient(x, 0, x + mSize, 0, this.mColors, null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        } else if (mColors.length == 1) {
            paint.setColor(mColors[0]);
        }
        paint.setAntiAlias(true);
        // The rectangle runs from the font's ascent to its descent around the baseline y, not from
        // the line's top to its bottom.
        RectF oval = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);
        // The colour and shader are restored before the text is drawn, so the text uses the
        // original paint and not the background fill.
        paint.setColor(oriColor);
        paint.setShader(oriShader);
        // The text is shifted right by the radius so that it sits inside the padding added in
        // getSize.
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}

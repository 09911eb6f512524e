package com.quarenia.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text at fontSizePx, centred vertically on the line instead of sitting on the baseline.
 */
public class VerticalCenterSpan extends ReplacementSpan {
    private final float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is measured at fontSizePx. fm is left unchanged, so the line height comes from
        // the surrounding text.
        return (int) textPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint p = textPaint(paint);
        // For example, line top 0, bottom 60, ascent -28 and descent 8 give a baseline of 30 + 10
        // = 40.
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // baseline that puts the middle of the glyphs on the middle of the line
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, start, end, x, baseline, p);
    }

    private TextPaint textPaint(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(fontSizePx);
        return p;
    }
}

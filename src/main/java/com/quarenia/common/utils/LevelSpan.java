package com.quarenia.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Level badge drawn in place of the level text: a rounded box of the given width filled with the
 * level's gradient colours, the level icon at its left and the level number in white.
 */
public class LevelSpan extends ReplacementSpan {
    private final Bitmap icon;
    private final int[] colors;
    private final int radius;
    private final int width;
    private final int textSize;

    public LevelSpan(Bitmap icon, int[] colors, int radius, int width, int textSize) {
        this.icon = icon;
        this.colors = colors;
        this.radius = radius;
        this.width = width;
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is fixed whatever the text is. fm is left unchanged, so the line height still
        // comes from the surrounding text.
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The box runs from the paint's ascent to its descent around baseline y, not over the full
        // line from top to bottom.
        RectF box = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One colour gives a solid fill, two or more a horizontal gradient.
        if (colors != null && colors.length >= 2) {
            bg.setShader(new LinearGradient(box.left, 0, box.right, 0, colors, null, Shader.TileMode.CLAMP));
        } else if (colors != null && colors.length == 1) {
            bg.setColor(colors[0]);
        }
        // With null or empty colors, bg keeps the default paint colour, black.
        canvas.drawRoundRect(box, radius, radius, bg);

        // The icon is drawn square, as tall as the box, at its left edge.
        float iconSize = box.height();
        canvas.drawBitmap(icon, null, new RectF(box.left, box.top, box.left + iconSize, box.bottom), null);

        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(textSize);
        tp.setColor(Color.WHITE);
        Paint.FontMetrics fm = tp.getFontMetrics();
        // ascent is negative, so subtracting half of ascent+descent moves the baseline down until
        // the glyphs sit centred in the box.
        float baseline = box.centerY() - (fm.ascent + fm.descent) / 2;
        // The text is centred in the width left after the icon. For example, width 100, box height
        // 30 and text 40 give textX = left + 30 + 15.
        float textX = box.left + iconSize + (box.right - box.left - iconSize - tp.measureText(text, start, end)) / 2;
        canvas.drawText(text, start, end, textX, baseline, tp);
    }
}

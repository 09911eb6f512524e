/*
 * A Glide bitmap transformation that strokes a border onto a mutable copy of the loaded image.
 * equals, hashCode and updateDiskCacheKey each depend on radius, border width and colour, so Glide
 * caches each distinct border separately and can reuse results for equal ones.
 */
package com.quarenia.common.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Draws a border of borderWidth dp in borderColor around the image: a circle when radius is 0
 * (after circleCrop), otherwise a rectangle with corners of radius px.
 */
public class GlideBorderTransform extends BitmapTransformation {
    private static final String ID = "com.quarenia.common.utils.glide.GlideBorderTransform";

    private final int radius;
    private final float borderWidth;
    private final int borderColor;

    public GlideBorderTransform(int radius, int borderWidth, int borderColor) {
        this.radius = radius;
        // The dp width is converted to pixels with the system density, e.g. 2 dp at density 3
        // gives a 6 px stroke.
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // copy with mutable set to true gives a new ARGB_8888 bitmap that a Canvas can draw on, so
        // the drawing never touches toTransform itself.
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float half = borderWidth / 2;
        // A stroke is centred on its path, so insetting the rectangle by half the width keeps the
        // whole border inside the bitmap; with a 6 px stroke on a 100 px image the rect runs from
        // 3 to 97.
        RectF rect = new RectF(half, half, bitmap.getWidth() - half, bitmap.getHeight() - half);
        Canvas canvas = new Canvas(bitmap);
        if (radius == 0) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBorderTransform && ((GlideBorderTransform) o).radius == radius
                && ((GlideBorderTransform) o).borderWidth == borderWidth
                && ((GlideBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + (int) borderWidth * 17 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}

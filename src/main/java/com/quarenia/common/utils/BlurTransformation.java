/*
 * Glide bitmap transformation that draws the source into a bitmap shrunk by sampling, then
 * box-blurs it, first along rows and then along columns. Together the two passes average each
 * pixel over a square of up to (2·radius+1)² neighbours. equals, hashCode and the disk cache key
 * are all built from radius and sampling.
 */
package com.quarenia.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that shrinks the image by sampling and then box-blurs it with radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.quarenia.common.utils.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // 0 means no down-sampling
        this.sampling = Math.max(sampling, 1);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000×600 source with sampling 4 gives a 250×150 bitmap, and each side is at
        // least 1. outWidth and outHeight are not used, so the result keeps this reduced size.
        int width = Math.max(toTransform.getWidth() / sampling, 1);
        int height = Math.max(toTransform.getHeight() / sampling, 1);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at 0,0, fill the small
        // bitmap. The filter flag smooths the reduction.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // In the row pass, lines are width long, neighbours are 1 apart and rows are width apart.
        // The column pass swaps these values, reading temp and writing back into pixels.
        blur(pixels, temp, width, height, 1, width);   // rows
        blur(temp, pixels, height, width, width, 1);   // columns
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to radius along one direction: lines of length
     * len, step apart inside a line, lineStep apart from line to line.
     */
    private void blur(int[] src, int[] dst, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                // The window is clipped at the edges rather than padded. With radius 2 and i = 0
                // it covers indexes 0 to 2, so n is 3 instead of 5.
                int from = Math.max(i - radius, 0), to = Math.min(i + radius, len - 1);
                for (int k = from; k <= to; k++) {
                    int c = src[base + k * step];
                    // The unsigned shift keeps alpha in the range 0 to 255; a signed shift would
                    // make an opaque pixel's top byte negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}

/*
 * Image span that draws an emoji from EmojiCache inside text, scaled to a fixed height and
 * centered on the line. getDrawable loads and sizes the image once, getSize reports its width and
 * keeps the paint's line metrics, and draw shifts the canvas so the image's middle meets the
 * middle of the font box.
 */
package com.torrotor.emojiconview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class EmojiconSpan extends DynamicDrawableSpan {
    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private int mWidth;
    private int mHeight;
    private final int mTextSize;
    /**
     * Extra vertical shift in pixels applied after centering; positive values move the emoji down.
     */
    private int mTranslateY = 0;
    /**
     * Top of the drawable bounds, (text size minus height) / 2. draw subtracts it in its translate
     * so this offset is not applied twice.
     */
    private int mTop;
    private Drawable mDrawable;
    private WeakReference<Drawable> mDrawableRef;

    public EmojiconSpan(Context context, int resourceId, int size, int textSize) {
        super(ALIGN_BASELINE);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mHeight = mSize;
        mWidth = mSize;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            try {
                mDrawable = EmojiCache.getInstance().getDrawable(mContext, mResourceId);
                if (mDrawable != null) {
                    mHeight = mSize;
                    // Keeps the image's aspect ratio at height mSize using integer division: a
                    // 64x48 image at size 32 gives 64*32/48 = 42.
                    mWidth = mDrawable.getIntrinsicWidth() * mHeight / mDrawable.getIntrinsicHeight();
                    //居中显示
                    mTop = (mTextSize - mHeight) / 2;
                    mDrawable.setBounds(0, mTop, mWidth, mHeight + mTop);
                }
            } catch (Exception e) {
            }
        }
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt pfmi = paint.getFontMetricsInt();
            fontMetricsInt.ascent = pfmi.ascent;
            fontMetricsInt.descent = pfmi.descent;
            fontMetricsInt.top = pfmi.top;
            fontMetricsInt.bottom = pfmi.bottom;
        }

        // The right edge of the bounds, which is mWidth after loading, is the horizontal space the
        // span takes.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        int save = canvas.save();
        // 此处值是为了让表情与文字垂直居中
        int baseline = y + paint.getFontMetricsInt().top;
        // baseline here is the top of the font box, and the "+ baseline - baseline" cancels out,
        // leaving box top + box height / 2 - image height / 2. With y 100, top -40, bottom 10 and
        // an image height of 32, that gives 60 + 25 - 16 = 69.
        int transY = baseline + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top + baseline - baseline) / 2 -
                (b.getBounds().bottom - b.getBounds().top) / 2;
        // 其中mTranslateY为表情图片的偏移量，在有的时候，需要对其做一些偏移，使其更完美的跟文字符合
        canvas.translate(x, transY - mTop + mTranslateY);
        b.draw(canvas);
        // Restores the canvas to its state before the translate so later text draws in the right
        // place.
        canvas.restoreToCount(save);
    }

    // Redefined locally because it is a private member from DynamicDrawableSpan
    public Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null) d = wr.get();
        // Falls back to getDrawable when there is no reference or it was cleared; getDrawable
        // returns the already loaded mDrawable without reloading it.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }

    /**
     * 表情默认居中，根据需要往上或往下偏移
     */
    public void setTranslateY(final int translateY){
        mTranslateY = translateY;
    }
}

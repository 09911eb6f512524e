package com.quarenia.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Buffering bar of the video feed: a thin line that grows from the centre to the full width and
 * fades as it grows, over and over, while the bar is visible. run() starts it.
 */
public class TikTokBufferBar extends View {

    /**
     * One grow-and-fade cycle, in ms. The animation repeats without end.
     */
    private static final long DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;
    private ValueAnimator animator;

    public TikTokBufferBar(Context context) {
        this(context, null);
    }

    public TikTokBufferBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // A 2 dp line, in px.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Starts the animation; it stops by itself once the bar is hidden or detached.
     */
    public void run() {
        // A running animator is kept, so repeated calls do not stack animations.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            // Cancels on the first frame while the bar is hidden. Once it is shown again, run()
            // must be called again.
            if (getVisibility() != VISIBLE) {
                animation.cancel();
                return;
            }
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // The half-length grows with fraction. At width 400 and fraction 0.5, the line runs from x
        // 100 to 300 at alpha 127.
        float halfLength = centerX * fraction;
        float y = getHeight() / 2f;
        paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawLine(centerX - halfLength, y, centerX + halfLength, y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}

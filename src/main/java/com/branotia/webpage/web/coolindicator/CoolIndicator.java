/*
 * A horizontal ProgressBar that stays hidden until start. Both start and complete go through
 * animateTo, which replaces any running animation, so a complete during the 3-second climb
 * continues from wherever the bar is.
 */
package com.branotia.webpage.web.coolindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 网页顶部的加载进度条：start 后慢慢走到 90%，complete 时走满再隐藏
 */
public class CoolIndicator extends ProgressBar {

    private static final int MAX = 100;
    private ValueAnimator animator;

    public CoolIndicator(Context context) {
        this(context, null);
    }

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
        setVisibility(GONE);
    }

    public void start() {
        setVisibility(VISIBLE);
        // Starts from 0 every time, so a second start drops the bar back even if it was near the
        // end.
        animateTo(0, 90, 3000, false);
    }

    public void complete() {
        animateTo(getProgress(), MAX, 300, true);
    }

    private void animateTo(int from, int to, long duration, boolean hideAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            setProgress(progress);
            // The last frame delivers exactly the end value, so only a finished complete run
            // reaches 100 and hides the bar; a run cancelled early leaves the bar visible at its
            // last value.
            if (hideAtEnd && progress >= MAX) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}

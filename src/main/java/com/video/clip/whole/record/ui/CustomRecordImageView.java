/*
 * Record button whose alpha pulses while recording. startRecord marks it selected and loops the
 * alpha between 1 and 0.6, stopRecord clears the selection and ends the loop, and detaching from
 * the window also ends it.
 */
package com.video.clip.whole.record.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The record button: while recording it shows as selected and pulses; stopRecord puts it back
 */
public class CustomRecordImageView extends AppCompatImageView {

    private ObjectAnimator mPulse;

    public CustomRecordImageView(Context context) {
        super(context);
    }

    public CustomRecordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRecord() {
        setSelected(true);
        // The animator is built on the first start only and reused, so repeated starts share one
        // animator.
        if (mPulse == null) {
            mPulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f);
            mPulse.setDuration(600);
            // With REVERSE and INFINITE each cycle goes 1 to 0.6 and back, 1200 ms in all, until
            // it is cancelled.
            mPulse.setRepeatMode(ValueAnimator.REVERSE);
            mPulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        mPulse.start();
    }

    public void stopRecord() {
        setSelected(false);
        if (mPulse != null) {
            mPulse.cancel();
        }
        // cancel leaves the alpha at its mid-pulse value, so it is put back to fully opaque here.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animator would otherwise keep running after the view has left the window.
        if (mPulse != null) {
            mPulse.cancel();
        }
        super.onDetachedFromWindow();
    }
}

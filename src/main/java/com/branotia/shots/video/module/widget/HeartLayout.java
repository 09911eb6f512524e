/*
 * Draws a floating red heart at the touch point when two presses come in quick succession, and
 * gates all touch input for the player area. dispatchTouchEvent times each touch against a static
 * timestamp shared by every instance and calls doubleClick on a fast press. doubleClick adds a
 * temporary ImageView and runs one AnimatorSet built from the private animator helpers, then
 * removes the view when the set ends. Touches are also swallowed while setPlayErrorStatus has
 * flagged an error, or while the mobile-network check holds.
 */
package com.branotia.shots.video.module.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.branotia.shots.video.ijkPlayer.util.PlayerUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.SpUtils;

import java.util.Random;

public class HeartLayout extends ConstraintLayout {
    private Context mContext;
    /**
     * Set only through setPlayErrorStatus; volatile so a write from another thread is seen by the
     * UI thread's touch dispatch.
     */
    private volatile boolean isError;
    /**
     * Candidate tilt angles in degrees for each heart.
     */
    private final float[] num = {-30, -20, 0, 20, 30};

    public HeartLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The timestamp is updated on every event, not just presses, so a press is measured from
        // the last UP or MOVE before it.
        long curTime = System.currentTimeMillis();
        long time = curTime - lastClickTime;
        lastClickTime = curTime;
        // A press within 350 ms of the previous touch event counts as a double tap
        if (event.getAction() == MotionEvent.ACTION_DOWN && time < 350) {
            doubleClick(event);
        }
        // Swallow touches while playback on mobile network is blocked by the no-wifi switch
        if (PlayerUtils.getNetworkType(getContext()) == 4 && IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK && (boolean) SpUtils.get("SWITCH_NO_WIFI", false)) {
            // Returning false here also skips the error check and the children, so nothing inside
            // the layout receives the touch.
            return false;
        }
        // While isError is true the children get no events, and false tells the parent the touch
        // was not handled.
        return !isError && super.dispatchTouchEvent(event);
    }

    /**
     * Static, so taps on different HeartLayout instances are timed against each other.
     */
    private static long lastClickTime;

    /**
     * Places a 220 by 220 heart up and left of the finger: a touch at (400, 800) gives margins 250
     * and 500 from the parent's left and top edges.
     */
    private void doubleClick(MotionEvent event) {
        ImageView bigImage = new ImageView(mContext);
        LayoutParams params = new LayoutParams(220, 220);
        params.leftMargin = (int) event.getX() - 150;
        params.topMargin = (int) event.getY() - 300;
        params.topToTop = LayoutParams.PARENT_ID;
        params.leftToLeft = LayoutParams.PARENT_ID;
        bigImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.small_details_heart_red));
        bigImage.setLayoutParams(params);
        addView(bigImage);

        AnimatorSet set = new AnimatorSet();
        // All animators start together and are staggered by their own delays: the heart pops in
        // from 2x to 1x and fades in within about 100 ms; from 200 ms it grows to 3x; from 400 ms
        // it rises 600 px over 800 ms and fades out over 300 ms. The rotation has zero duration,
        // so the heart snaps to num at a random index from 0 to 3.
        set.play(scale(bigImage, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(scale(bigImage, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(rotation(bigImage, 0, 0, num[new Random().nextInt(4)]))
                .with(alpha(bigImage, 0.f, 1f, 100, 0))
                .with(scale(bigImage, "scaleX", 0.9f, 1f, 50, 0))
                .with(scale(bigImage, "scaleY", 0.9f, 1f, 50, 0))
                .with(translationY(bigImage, 0, -600f, 800, 400))
                .with(alpha(bigImage, 1f, 0.f, 300, 400))
                .with(scale(bigImage, "scaleX", 1f, 3.0f, 700, 200))
                .with(scale(bigImage, "scaleY", 1f, 3.0f, 700, 200));
        set.start();
        // The set ends at 1200 ms, when the longest delayed animator finishes, so the listener
        // attached after start still runs before the end.
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each heart view is removed once its animation ends, so repeated taps do not
                // leave views behind.
                removeViewInLayout(bigImage);
            }
        });
    }

    /**
     * Shared builder for every float property animator here: linear timing, the given delay, then
     * the given duration.
     */
    private ObjectAnimator scale(View target, String propertyName, float start, float end, long duration, long startDelay) {

        ObjectAnimator scale = ObjectAnimator.ofFloat(target, propertyName, start, end);
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(startDelay);
        scale.setDuration(duration);
        return scale;
    }

    private ObjectAnimator translationX(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(target, "translationX", start, end);
        translation.setInterpolator(new LinearInterpolator());
        translation.setStartDelay(startDelay);
        translation.setDuration(duration);
        return translation;
    }

    private ObjectAnimator translationY(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(target, "translationY", start, end);
        translation.setInterpolator(new LinearInterpolator());
        translation.setStartDelay(startDelay);
        translation.setDuration(duration);
        return translation;
    }

    private ObjectAnimator alpha(View target, float start, float end, long duration, long startDelay) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(target, "alpha", start, end);
        translation.setInterpolator(new LinearInterpolator());
        translation.setStartDelay(startDelay);
        translation.setDuration(duration);
        return translation;
    }

    /**
     * The identity interpolator makes this linear like the other helpers; the values are varargs
     * so several keyframe angles can be given.
     */
    private ObjectAnimator rotation(View target, long duration, long startDelay, float... value) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(target, "rotation", value);
        rotate.setDuration(duration);
        rotate.setStartDelay(startDelay);
        rotate.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return rotate;
    }

    public void setPlayErrorStatus(boolean isError) {
        this.isError = isError;
        LogUtils.e("heartLayout", "setPlayErrorStatus---->" + isError);
    }
}

package com.video.clip.whole.record.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarenia.common.constants.StaticFinalValues;
import com.video.clip.whole.record.beans.MediaObject;

/**
 * Recording progress bar over the recorder: one segment per recorded part (a part marked for
 * removal in another colour), a mark at the 5 s minimum, and while recording it redraws every
 * frame, reporting the duration and telling the listener when the minimum, the countdown limit or
 * the maximum is reached
 */
public class ProgressView extends View {

    /**
     * Ticks every 30 ms, about 33 redraws a second.
     */
    private static final long FRAME_MS = 30;

    private final Paint mPartPaint = new Paint();
    private final Paint mRemovePaint = new Paint();
    private final Paint mMinPaint = new Paint();
    private final Paint mGapPaint = new Paint();

    private MediaObject mMediaObject;
    /**
     * 60 s until setMaxDuration replaces it.
     */
    private int mMaxDuration = 60 * 1000;
    /**
     * Countdown limit in ms for the recording started by the countdown; 0 when none
     */
    private int mCountDownTime;
    private boolean mShowEnoughTime;
    private boolean mRunning;
    private boolean mRecording;
    /**
     * Total duration when this recording began; the countdown limit is measured from here.
     */
    private int mCountDownStart;
    private OverTimeClickListener mOverTimeClickListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // stop clears mRunning, so a tick already posted ends without posting again.
            if (!mRunning) {
                return;
            }
            checkDuration();
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPartPaint.setColor(Color.parseColor("#FF2D55"));
        mRemovePaint.setColor(Color.parseColor("#FF9800"));
        mMinPaint.setColor(Color.WHITE);
        mGapPaint.setColor(Color.BLACK);
    }

    public interface OverTimeClickListener {
        /**
         * The maximum duration is reached
         */
        void overTime();

        /**
         * The 5 s minimum is reached: the recording may be finished
         */
        void noEnoughTime();

        /**
         * The countdown limit is reached
         */
        void isArriveCountDown();

        /**
         * The total duration now, in ms
         */
        void changeDuration(int durationMs);
    }

    public void setOverTimeClickListener(OverTimeClickListener listener) {
        mOverTimeClickListener = listener;
    }

    public void setData(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        invalidate();
    }

    public void setMaxDuration(int maxDuration, boolean showEnoughTime) {
        mMaxDuration = maxDuration;
        mShowEnoughTime = showEnoughTime;
        invalidate();
    }

    public void setShowEnouchTime(boolean showEnoughTime) {
        mShowEnoughTime = showEnoughTime;
    }

    /**
     * The recording that starts next stops after countDownTime ms
     */
    public void setCountDownTime(int countDownTime) {
        mCountDownTime = countDownTime;
    }

    public void start() {
        mRunning = true;
        // Removing the pending tick first keeps repeated start calls from running two loops.
        removeCallbacks(mTick);
        post(mTick);
    }

    public void startRecording() {
        mRecording = true;
        // For example, with 12,000 ms already recorded and a 3,000 ms countdown, isArriveCountDown
        // fires at 15,000 ms total.
        mCountDownStart = duration();
    }

    public void stop() {
        mRunning = false;
        mRecording = false;
        mCountDownTime = 0;
        removeCallbacks(mTick);
        invalidate();
    }

    private int duration() {
        return mMediaObject == null ? 0 : mMediaObject.getDuration();
    }

    private void checkDuration() {
        // With no listener, or when not recording, nothing is reported and no limit fires.
        if (mOverTimeClickListener == null || !mRecording) {
            return;
        }
        int duration = duration();
        mOverTimeClickListener.changeDuration(duration);
        // Fires once each time mShowEnoughTime is false, then sets it so later ticks stay quiet.
        if (!mShowEnoughTime && duration >= StaticFinalValues.RECORD_MIN_TIME) {
            mShowEnoughTime = true;
            mOverTimeClickListener.noEnoughTime();
        }
        // The countdown is checked before the maximum. Clearing mCountDownTime makes it fire once,
        // and on that tick overTime waits for the next one.
        if (mCountDownTime > 0 && duration - mCountDownStart >= mCountDownTime) {
            mCountDownTime = 0;
            mOverTimeClickListener.isArriveCountDown();
        } else if (duration >= mMaxDuration) {
            // Cleared so overTime fires once; ticks keep redrawing until stop.
            mRecording = false;
            mOverTimeClickListener.overTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing to scale without a positive maximum and a measured width; this also keeps the
        // division below from using zero.
        if (mMaxDuration <= 0 || width == 0) {
            return;
        }
        float left = 0;
        if (mMediaObject != null) {
            for (MediaObject.MediaPart part : mMediaObject.getMedaParts()) {
                // Each part's width is its share of mMaxDuration, e.g. 15,000 of 60,000 ms on a
                // 1,080 px view is 270 px, capped at the right edge.
                float right = Math.min(width, left + (float) part.getDuration() * width / mMaxDuration);
                canvas.drawRect(left, 0, right, height, part.remove ? mRemovePaint : mPartPaint);
                // A thin gap marks where one part ends and the next begins
                canvas.drawRect(Math.max(left, right - 2), 0, right, height, mGapPaint);
                left = right;
            }
        }
        // RECORD_MIN_TIME on the same scale as the parts. The mark shows only while the parts end
        // before it.
        float minX = (float) StaticFinalValues.RECORD_MIN_TIME * width / mMaxDuration;
        if (left < minX) {
            canvas.drawRect(minX - 2, 0, minX, height, mMinPaint);
        }
    }
}

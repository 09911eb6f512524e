/*
 * Draws a horizontal slider and turns touches into an integer progress between 0 and max. setMax
 * and setProgress clamp the stored progress and redraw. onDraw and progressAt use the same track,
 * inset by the thumb radius from each padded edge, so a drawn thumb position and a touched
 * position map to the same value. Move and up events update progress first and then report it
 * through OnDragListener; on down, the listener hears onChangeDown before progress moves.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 截取音乐起点的滑块：横向轨道加一个圆形滑钮，进度单位由 setMax 决定（选择音乐页用秒）。
 * 按下、拖动、抬起分别回调 OnDragListener
 */
public class MusicCutView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Never negative once setMax has run; 0 is allowed and handled separately when drawing and
     * converting touches.
     */
    private int max = 100;
    private int progress;
    private OnDragListener onDragListener;

    public MusicCutView(Context context) {
        this(context, null);
    }

    public MusicCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.parseColor("#FF2D55"));
        progressPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        // Negative values become 0. A max of 0 pins the thumb to the left in onDraw and makes
        // progressAt return 0.
        this.max = Math.max(0, max);
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Clamped into 0..max; with max 60, setProgress(75) stores 60 and setProgress(-3) stores
        // 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    private float thumbRadius() {
        // 8 dp, but never more than half the view height so the thumb fits vertically; at density
        // 2 and height 12 px the radius is 6 px, not 16.
        return Math.min(getHeight() / 2f, 8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float centerY = getHeight() / 2f;
        // With padding 0, width 200 and radius 10, the track runs 10..190, so progress 30 of max
        // 60 puts the thumb at 10 + 180 * 30 / 60 = 100. The max == 0 check avoids dividing by
        // zero.
        float thumbX = max == 0 ? left : left + (right - left) * progress / max;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawLine(left, centerY, thumbX, centerY, progressPaint);
        canvas.drawCircle(thumbX, centerY, radius, thumbPaint);
    }

    /**
     * 触点横坐标换算成进度
     */
    private int progressAt(float x) {
        float radius = thumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        // A track with no positive span, such as a view not yet laid out with width 0, or a zero
        // max, yields 0 instead of dividing by zero or a negative span.
        if (right <= left || max == 0) {
            return 0;
        }
        // Touches beyond either end clamp to 0 or max. With track 10..190 and max 60, x = 55 gives
        // fraction 0.25 and progress 15.
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return Math.round(fraction * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scrolling containers from taking over the gesture while
                // the thumb is dragged; up and cancel release it again.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onDragListener != null) {
                    onDragListener.onChangeDown();
                }
                setProgress(progressAt(event.getX()));
                // Returning true for the down event is what makes the view receive the following
                // move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX()));
                if (onDragListener != null) {
                    onDragListener.onPositionChange(progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up: progress is taken from the event's x and onChangeUp still
            // fires.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                setProgress(progressAt(event.getX()));
                if (onDragListener != null) {
                    onDragListener.onChangeUp(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only onChangeDown carries no value; onChangeUp gets the int progress widened to float.
     */
    public interface OnDragListener {
        /**
         * 按下滑钮
         */
        void onChangeDown();

        /**
         * 拖动中，参数为当前进度
         */
        void onPositionChange(int progress);

        /**
         * 抬起，参数为最终进度
         */
        void onChangeUp(float progress);
    }
}

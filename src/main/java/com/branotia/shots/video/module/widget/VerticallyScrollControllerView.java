/*
 * Container that takes over downward drags made while its content is marked as at the top, and
 * turns them into progress callbacks. onInterceptTouchEvent records the start on down and takes
 * the gesture once a move at the top passes the system touch slop. onTouchEvent then reports each
 * later move to OnDragListener.onDragging as an offset and as a fraction of a fixed 131-pixel
 * header height, and reports the up event to onRebound. Both paths share mStartDownY and
 * isDragging, so a down recorded in either one is the baseline for later moves. Callers must keep
 * isTop current through setTop.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticallyScrollControllerView extends FrameLayout {
    /**
     * Divisor for drag progress in pixels: an offset of 131 gives percent 1.0.
     */
    private final float mHeaderHeight = 131f;
    private OnDragListener mOnDragListener;
    /**
     * Minimum distance a move must cover to count as a drag, scaled for screen density by the
     * system.
     */
    private int mScaledTouchSlop;
    private float mStartDownX;
    private float mStartDownY;
    /**
     * Set only through setTop; while false, no gesture is intercepted or reported as a drag.
     */
    private boolean isTop;
    private boolean isDragging;

    public VerticallyScrollControllerView(@NonNull Context context) {
        this(context, null);
    }

    public VerticallyScrollControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticallyScrollControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VerticallyScrollControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * 设置拖动监听
     */
    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, children get a cancel and the rest of the gesture goes to
        // onTouchEvent.
        if (isVerticalScroll(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (verticalScroll(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * @return 在顶部向下滑动超过最小滑动距离时返回true，拦截后续事件并交由自己的onTouchEvent处理
     */
    private boolean isVerticalScroll(MotionEvent ev) {
        float currentDwon = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                mStartDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts: with slop 16 and a down at y=100, a move to y=120
                // intercepts, while y=110 or any upward move does not.
                if ( isTop &&(currentDwon - mStartDownY > mScaledTouchSlop)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * 处理传递下来的 down 和 move 事件，以刷新圆圈滑动角度
     *
     * @return 将事件交由自己的onTouchEvent()处理，返回true
     */
    private boolean verticalScroll(MotionEvent ev) {
        float currentDwon = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                mStartDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTop && (currentDwon - mStartDownY > mScaledTouchSlop)) {//移动的距离大于最小滑动距离
                    // Past 200 px the move is still consumed but no callback is sent, so the last
                    // reported percent stays at most 200/131, about 1.53.
                    if (currentDwon - mStartDownY > 200) {
                        return true;
                    }
                    // Worked case: start 100 and current 230 give offset 130 and percent 130/131,
                    // about 0.99.
                    int offset = Math.max((int) (currentDwon - mStartDownY), 0);
                    float percent = offset * 1.0f / mHeaderHeight;
                    Log.d("tabHome", "onHeaderMoving: isDragging=" + isDragging + "  percent=" + percent + "  offset=" + offset);
                    if (mOnDragListener != null) {
                        mOnDragListener.onDragging(percent, offset, isDragging);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // isDragging goes false before onRebound, so the listener sees the gesture as
                // ended.
                isDragging = false;
                if (mOnDragListener != null) {
                    // onRebound fires on every up that reaches here, even if no drag was reported;
                    // a release above the start clamps to offset 0.
                    int upOffset = Math.max((int) (currentDwon - mStartDownY), 0);
                    mOnDragListener.onRebound(upOffset * 1.0f / mHeaderHeight, upOffset, isDragging);
                }
                break;
        }
        return false;
    }

    /**
     * 是否是横向移动
     */
    private boolean isHorizontalScroll(MotionEvent ev) {
        float currentDwonX = ev.getX();
        float currentDwonY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartDownX = ev.getX();
                mStartDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Counts as horizontal when the rightward or downward delta passes the slop and
                // the horizontal distance is larger than the vertical, e.g. dx 30 and dy 10; its
                // down branch also overwrites the shared mStartDownY.
                if ((currentDwonX - mStartDownX > mScaledTouchSlop ||
                        currentDwonY - mStartDownY > mScaledTouchSlop) &&
                        Math.abs(currentDwonX - mStartDownX) > Math.abs(currentDwonY - mStartDownY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }


    /**
     * Receives drag progress; percent is offset divided by the 131-pixel header height, and
     * isDutring mirrors isDragging.
     */
    public interface OnDragListener {
        /**
         * 拖动时
         *
         * @param percent   拖动距离与头部高度之比
         * @param offset    拖动距离
         * @param isDutring 是否正在拖动中
         */
        void onDragging(float percent, int offset, boolean isDutring);

        /**
         * 拖动结束回弹时
         */
        void onRebound(float percent, int offset, boolean isDutring);
    }
}

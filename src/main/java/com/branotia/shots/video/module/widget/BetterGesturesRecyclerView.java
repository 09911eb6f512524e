/*
 * Decides in onInterceptTouchEvent whether a touch sequence belongs to this list by comparing each
 * move with the down position.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表放在横向 ViewPager 里时，只有竖向的滑动才由列表拦截，横向滑动留给外层
 */
public class BetterGesturesRecyclerView extends RecyclerView {

    private float downX;
    private float downY;
    /**
     * 为 false 时列表不拦截滑动，交给子控件（如拖动中的 MusicCutView）
     */
    private boolean slide = true;

    public BetterGesturesRecyclerView(Context context) {
        super(context);
    }

    public BetterGesturesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!slide) {
            return false;
        }
        // The down point is stored for every gesture and still passed to super, so RecyclerView
        // tracks the gesture from its start.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // Example: a move of 40 px sideways and 10 px down is horizontal, so it is not
            // intercepted; a tie counts as vertical and goes to super.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}

/*
 * Extends LinearLayoutManager with a PagerSnapHelper so that scrolls settle on whole items, and
 * turns layout and scroll events into OnViewPagerListener calls. When a child attaches while it is
 * the only child, onInitComplete gets its position. When a child detaches, onPageRelease gets its
 * position and whether the last scroll moved forward. When scrolling turns idle, onPageSelected
 * gets the snapped item and whether it is the last one. The RecyclerView reference and the child
 * listener are held only between onAttachedToWindow and onDetachedFromWindow.
 */
package com.branotia.shots.video.module.smallvideo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear list that snaps one full page at a time, like a vertical pager, and reports the first
 * page, the page left behind and the page that settles to an OnViewPagerListener.
 */
public class SmallViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Attached to the RecyclerView on attach; its findSnapView later locates the page the list has
     * settled on.
     */
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Last scroll offset; positive when moving toward the next item.
     */
    private int mDrift;

    public SmallViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept so that the child listener can map views to adapter positions; it is nulled on
        // detach, and the listener's callbacks check for null.
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts, so a page is announced once per settled scroll rather than
        // for each drag or fling step.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) {
            return;
        }
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // Example: with 5 items, settling on position 4 reports true for the last page, and
        // settling on position 3 reports false.
        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The latest scroll delta is remembered for onPageRelease: +120 makes a later release
        // count as moving forward, -120 as moving back, and 0 also counts as forward.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // The first child laid out is the starting page.
                    if (mOnViewPagerListener != null && getChildCount() == 1 && mRecyclerView != null) {
                        // getChildCount() is 1 only while this view is the sole child, so
                        // attachments made while other children are laid out do not repeat the
                        // start callback.
                        mOnViewPagerListener.onInitComplete(mRecyclerView.getChildAdapterPosition(view));
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null && mRecyclerView != null) {
                        // mDrift >= 0 tells the listener that the scroll went toward higher
                        // positions when this page left.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view));
                    }
                }
            };
}

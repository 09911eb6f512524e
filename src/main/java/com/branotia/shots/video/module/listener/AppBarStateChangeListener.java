/*
 * Turns the app bar's vertical offset into EXPANDED, COLLAPSED or IDLE. It calls onStateChanged
 * only when the state differs from the last one it reported.
 */
package com.branotia.shots.video.module.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 把 AppBarLayout 的偏移换成展开、折叠、中间三种状态，状态变化时才回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset in the middle range reports nothing, while a first offset
     * of 0 reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        State state;
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}

/*
 * Event naming the position to refresh; the field is final, and the private constructor forces
 * creation through getInstance.
 */
package com.branotia.shots.video.event;

/**
 * 刷新事件类
 */
public class EventRefresh {
    public final int RefreshPosition;

    public static EventRefresh getInstance(int RefreshPosition) {
        return new EventRefresh(RefreshPosition);
    }

    private EventRefresh(int RefreshPosition) {
        this.RefreshPosition = RefreshPosition;
    }
}

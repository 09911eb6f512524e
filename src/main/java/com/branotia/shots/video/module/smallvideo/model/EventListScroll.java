/*
 * Event holder that reports, for one video id, whether the list is scrolling and whether its data
 * changed.
 */
package com.branotia.shots.video.module.smallvideo.model;

public class EventListScroll {
    public boolean isScroll;
    public boolean isDataChanged;
    public String videoId;

    public EventListScroll(boolean isScroll, boolean isDataChanged, String videoId) {
        this.isScroll = isScroll;
        this.isDataChanged = isDataChanged;
        this.videoId = videoId;
    }
}

/*
 * Plain holder of one flag saying whether the circle shows.
 */
package com.branotia.shots.video.module.mine.model;

public class EventWelfareCircle {

    public boolean showCircle;

    public EventWelfareCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }
}

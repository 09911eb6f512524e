/*
 * Carries the list position and id of a deleted video; instances come only from getInstance, since
 * the constructor is private.
 */
package com.branotia.shots.video.event;

public class EventDeleteVideo {
    public final int DeletePosition;
    public String videoId;

    public static EventDeleteVideo getInstance(int DeletePosition, String videoId) {
        return new EventDeleteVideo(DeletePosition,videoId);
    }

    private EventDeleteVideo(int DeletePosition, String videoId) {
        this.DeletePosition = DeletePosition;
        this.videoId = videoId;
    }
}

/*
 * Event holder carrying a video id and its comment count, with the count kept as a string.
 */
package com.branotia.shots.video.module.smallvideo.model;

public class EventSVCommentChanged {
    public String videoId;
    public String commentCount;

    public EventSVCommentChanged(String videoId, String commentCount) {
        this.videoId = videoId;
        this.commentCount=commentCount;
    }

}

/*
 * Carries a video's id, play url, title, cover image, duration, comment count, watch time and
 * watch mode. The duration is kept as text, while the count, watch time and mode are ints. Each
 * field has a setter and no getter, so values are filled in one by one and not read back through
 * this class.
 */
package com.branotia.shots.video.module.smallvideo.model;

/**
 * The fields of a video that the player pages share, copied from a UserVideoInfo.
 */
public class BaseVideoBean {
    private String id;
    private String url;
    private String title;
    private String coverImage;
    private String duration;
    private int commentNum;
    private int watchTime;
    private int watchMode;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public void setWatchMode(int watchMode) {
        this.watchMode = watchMode;
    }
}

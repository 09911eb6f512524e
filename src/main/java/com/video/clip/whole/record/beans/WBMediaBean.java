/*
 * Holds one video on its way to publishing, as plain mutable fields with no checks, so any field
 * may still be null or zero until someone sets it. VideoPlayerActivity keeps one of these in the
 * shared model, writes the cover picker's answer into it and posts it on EventBus for the upload
 * page.
 */
package com.video.clip.whole.record.beans;

import android.graphics.Bitmap;

/**
 * The video being published: its file and metadata, the chosen cover (a picked image, a frame
 * time in the video or a frame bitmap), the music used and the families it is shared to.
 */
public class WBMediaBean {
    private String videoPath;
    private String title;
    private long size;
    private long width;
    private long height;
    private long duration;
    /**
     * VideoPlayerActivity sets this from the picker's "VideoCover" extra, the frame's file.
     */
    private String coverImage;
    /**
     * Kept as text; VideoPlayerActivity copies the picker's "VideoCoverTime" extra here as it
     * arrives, without parsing it.
     */
    private String coverTime;
    private Bitmap coverBitmap;
    private String audioId;
    /**
     * One string for all families.
     */
    private String familyIds;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(String coverTime) {
        this.coverTime = coverTime;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getFamilyIds() {
        return familyIds;
    }

    public void setFamilyIds(String familyIds) {
        this.familyIds = familyIds;
    }
}

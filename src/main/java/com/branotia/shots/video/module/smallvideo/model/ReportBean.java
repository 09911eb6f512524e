package com.branotia.shots.video.module.smallvideo.model;

/**
 * One report reason of the complaint window; its contentId goes back through
 * OnComplainsVideoListener.
 */
public class ReportBean {
    /**
     * Public fields with no accessors; either one may be null.
     */
    public String contentId;
    public String content;
}

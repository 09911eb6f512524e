package com.branotia.shots.video.module.mine.model;

/**
 * One game of the hot sports list: its icon (materialUrl) and title.
 */
public class BeanCmGameConfig {
    /**
     * There are no setters; the values are only filled when the reply is parsed.
     */
    private String materialUrl;
    private String title;

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getTitle() {
        return title;
    }
}

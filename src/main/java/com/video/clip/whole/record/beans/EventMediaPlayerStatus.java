/*
 * Immutable event pairing a player action string with a music path, both fixed at construction and
 * only read back.
 */
package com.video.clip.whole.record.beans;

/**
 * 广播以下播放器状态
 */
public class EventMediaPlayerStatus {
    private final String action;
    private final String musicPath;

    public EventMediaPlayerStatus(String action,String musicPath) {
        this.action = action;
        this.musicPath = musicPath;
    }

    public String getAction() {
        return action;
    }

    public String getMusicPath() {
        return musicPath;
    }
}

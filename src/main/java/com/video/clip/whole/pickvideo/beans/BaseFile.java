package com.video.clip.whole.pickvideo.beans;

/**
 * A local media file found by the picker scan
 */
public class BaseFile {
    /**
     * Null until setPath is called; the class holds no other state.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

package com.branotia.shots.video.module.smallvideo.model;

/**
 * One row of a video feed: type tells the adapter what data holds (a UserVideoInfo for a video).
 */
public class DataMultiType {
    private int type;
    /**
     * Typed as Object, so readers must check type before casting. A mismatched pair fails only at
     * the cast.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

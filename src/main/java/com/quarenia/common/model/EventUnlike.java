package com.quarenia.common.model;

/**
 * Reply to a like / collect request, re-posted on the EventBus with the video id and the new state
 * filled in; connectType 1 means like.
 */
public class EventUnlike {
    private int code;
    private String videoId;
    private boolean like;
    private int connectType;

    /**
     * code comes from the parsed reply; videoId, like and connectType keep their defaults until
     * the poster sets them.
     */
    public int getCode() {
        return code;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }
}

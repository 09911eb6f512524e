/*
 * Holds a server status code, a message and a list of UserVideoInfo, together with the
 * pullDownRefresh flag. The code can be read and set, the message can only be set, and the data
 * can only be read.
 */
package com.branotia.shots.video.module.smallvideo.model;

import com.branotia.shots.video.module.mine.model.UserVideoInfo;

import java.util.List;

/**
 * A page of feed videos. pullDownRefresh is set locally: true replaces the list, false appends.
 */
public class BeanSVListData {
    private int code;
    private String message;
    private List<UserVideoInfo> data;
    private boolean pullDownRefresh;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UserVideoInfo> getData() {
        return data;
    }

    public boolean isPullDownRefresh() {
        return pullDownRefresh;
    }

    public void setPullDownRefresh(boolean pullDownRefresh) {
        this.pullDownRefresh = pullDownRefresh;
    }
}

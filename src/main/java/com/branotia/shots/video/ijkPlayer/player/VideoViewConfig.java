/*
 * Holds the global player settings, which here is only whether logging is on. newBuilder() returns
 * a Builder, and its build() copies the flag into an instance that cannot change.
 */
package com.branotia.shots.video.ijkPlayer.player;

/**
 * 播放器全局配置，由 VideoViewManager.setConfig 设置
 */
public class VideoViewConfig {

    /**
     * This is false when setLogEnabled is never called before build().
     */
    public final boolean mIsEnableLog;//是否打印播放器日志

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.mIsEnableLog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private boolean mIsEnableLog;

        public Builder setLogEnabled(boolean enableLog) {
            mIsEnableLog = enableLog;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}

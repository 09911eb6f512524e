/*
 * Keeps the global VideoViewConfig and one current BaseIjkVideoView for the whole process. The
 * start, pause and release methods act on that stored player and do nothing while none is set.
 */
package com.branotia.shots.video.ijkPlayer.player;

/**
 * 播放器管理类：保存全局配置，以及配置了 addToPlayerManager 的当前播放器，保证同一时间只有一个在播放
 */
public class VideoViewManager {

    /**
     * The config starts as a default build with logging off and stays that way until setConfig
     * replaces it.
     */
    private static VideoViewConfig sConfig = VideoViewConfig.newBuilder().build();
    private static final VideoViewManager sInstance = new VideoViewManager();

    private BaseIjkVideoView mPlayer;

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static VideoViewConfig getConfig() {
        return sConfig;
    }

    public static VideoViewManager instance() {
        return sInstance;
    }

    public void setCurrentVideoPlayer(BaseIjkVideoView player) {
        mPlayer = player;
    }

    public BaseIjkVideoView getCurrentVideoPlayer() {
        return mPlayer;
    }

    public void startVideoPlayer() {
        if (mPlayer != null) mPlayer.resume();
    }

    public void pauseVideoPlayer() {
        if (mPlayer != null) mPlayer.pause();
    }

    /**
     * 释放当前播放器，开始播放另一个之前调用
     */
    public void releaseVideoPlayer() {
        if (mPlayer != null) {
            // The field is cleared before release() runs. Any call back into this manager during
            // release therefore already finds no current player.
            BaseIjkVideoView player = mPlayer;
            mPlayer = null;
            player.release();
        }
    }
}

package com.branotia.shots.video.ijkPlayer.listener;

/**
 * Callbacks from the underlying player; onInfo passes the player's what and extra codes unchanged.
 */
public interface PlayerEventListener {


    /**
     * 播放错误
     */
    void onError();

    /**
     * 播放完成
     */
    void onCompletion();

    /**
     * 播放信息
     */
    void onInfo(int what, int extra);

    /**
     * 视频宽高信息
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * 播放器准备完成，可以播放
     */
    void onPrepared();


}

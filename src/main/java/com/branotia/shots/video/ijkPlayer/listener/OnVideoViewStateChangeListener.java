package com.branotia.shots.video.ijkPlayer.listener;

/**
 * 用于监听播放器每个状态的变化
 */
public interface OnVideoViewStateChangeListener {

    /**
     * VideoView状态变化
     */
    void onPlayerStateChanged(int mPlayerState);

    /**
     * VideoView当前状态
     */
    void onPlayStateChanged(int mCurrentPlayState);
}

package com.branotia.shots.video.ijkPlayer.listener;

/**
 * 描    述: 视频播放器操作接口
 */

public interface OnPlayOperationListener {



    /**
     * 开始播放
     */
    void startPlay();

    /**
     * 播放完成
     */
    void completePlay();

    /**
     * 开始加载
     */
    void startLoad();


    /**
     * 播放错误
     */
    void error();

    /**
     * 播放后的通知，界面结束
     */
    void finishPlay();

}

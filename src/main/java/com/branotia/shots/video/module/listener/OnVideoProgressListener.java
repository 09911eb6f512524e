/*
 * One-method callback that receives the playback position and the duration as ints.
 */
package com.branotia.shots.video.module.listener;

/**
 * 播放进度回调：当前位置和总时长，单位毫秒
 */
public interface OnVideoProgressListener {

    void videoProgress(int position, int duration);
}

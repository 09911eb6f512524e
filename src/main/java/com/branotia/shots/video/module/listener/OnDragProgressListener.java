package com.branotia.shots.video.module.listener;

/**
 * 拖动播放进度的监听，由 TikTokController 持有
 */
public interface OnDragProgressListener {
}

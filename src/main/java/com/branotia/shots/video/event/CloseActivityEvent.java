package com.branotia.shots.video.event;

/**
 * 关闭视频页面的事件
 */
public class CloseActivityEvent {
}

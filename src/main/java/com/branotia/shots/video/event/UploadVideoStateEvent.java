package com.branotia.shots.video.event;

/**
 * 上传视频状态改变event
 */
public class UploadVideoStateEvent {
}

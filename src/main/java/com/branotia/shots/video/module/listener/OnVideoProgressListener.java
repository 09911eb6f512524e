package com.branotia.shots.video.module.listener;

/**
 * Playback progress of the current video, in milliseconds.
 */
public interface OnVideoProgressListener {

    void videoProgress(int position, int duration);
}

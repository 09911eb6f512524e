/*
 * Callback contract signalling that video recording finished, carrying no data.
 */
package com.video.clip.whole.record.interfaces;

public interface OnCompletionListener {
    //视频录制完成
    void onCompletion();
}

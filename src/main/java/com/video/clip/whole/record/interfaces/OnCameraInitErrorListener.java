/*
 * Callback contract for reporting a camera initialization failure with its message and cause.
 */
package com.video.clip.whole.record.interfaces;

public interface OnCameraInitErrorListener {
    //摄像头初始化错误
    void initError(String message, Exception e);
}

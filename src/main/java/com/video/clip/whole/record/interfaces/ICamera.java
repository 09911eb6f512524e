/*
 * Declares the camera operations used for recording: configure, open by ID, attach a
 * SurfaceTexture, preview and close, with raw frames delivered through PreviewFrameCallback.
 */
package com.video.clip.whole.record.interfaces;

import android.graphics.Point;
import android.graphics.SurfaceTexture;

public interface ICamera {

    void setConfig(Config config);

    void open(int cameraID);

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void preview();

    boolean close();

    Point getPreviewSize();

    Point getPictureSize();

    void setOnPreviewFrameCallback(PreviewFrameCallback callback);

    interface PreviewFrameCallback {

        void onPreviewFrame(byte[] data, int width, int height);
    }

    /**
     * rate defaults to 1.778, roughly 16:9; both minimum widths default to 0 until set.
     */
    class Config {
        //宽高比
        public float rate = 1.778f;
        //最小预览界面的分辨率
        public int minPreviewWidth;
        //最小拍照的分辨率
        public int minPictureWidth;
    }
}

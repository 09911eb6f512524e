// Stand-in for Agora's video capture framework (io.agora.capture) CameraVideoManager. There is no camera here:
// it keeps the capture settings and the preview view, starts the preprocessor on the first start of capture,
// and tells the state listener when capture stops. No frame is captured.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.View;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private int width;
    private int height;
    private int frameRate;
    private int facing;
    private int mirrorMode;
    private View localPreview;
    private boolean preprocessorReady;
    private boolean capturing;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        stateListener = listener;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        mirrorMode = mode;
    }

    public void setLocalPreview(View view) {
        localPreview = view;
    }

    /**
     * No camera opens and no frame reaches the preprocessor, so onFirstCapturedFrame never fires
     * here, unlike the library's manager.
     */
    public void startCapture() {
        if (capturing) return;
        if (!preprocessorReady && preprocessor != null) {
            preprocessor.initPreprocessor();
            preprocessorReady = true;
        }
        capturing = true;
    }

    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (stateListener != null) stateListener.onCameraClosed();
    }

    /** Front (0) becomes back (1) and back becomes front. */
    public void switchCamera() {
        facing = facing == 0 ? 1 : 0;
    }

    public void enablePreprocessor(boolean enabled) {
        if (preprocessor != null) preprocessor.enablePreProcess(enabled);
    }
}

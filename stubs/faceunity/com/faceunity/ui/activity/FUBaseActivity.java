// Stand-in for FaceUnity's demo FUBaseActivity, the base of camera screens: a full-screen frame with a
// (black) camera preview, a ViewStub that the screen fills with its own controls, and the camera and
// recording calls. No camera device exists here: the camera only records which side and flash are
// chosen, and recording writes a small placeholder clip as the part file, so that the screen's own
// part bookkeeping and merge run.
package com.faceunity.ui.activity;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.faceunity.FURenderer;
import com.faceunity.utils.CameraUtils;

import java.io.File;
import java.io.IOException;

public abstract class FUBaseActivity extends AppCompatActivity
        implements FURenderer.OnFUDebugListener, FURenderer.OnTrackingStatusChangedListener {
    private static final String TAG = "FUBaseActivity";

    protected FURenderer mFURenderer;
    protected CameraRenderer mCameraRenderer;
    protected int mFrontCameraOrientation;
    protected ViewStub mBottomViewStub;
    private View mPreviewView;
    private String mRecordingPath;

    /**
     * The camera: which side is in use and whether the flash is on
     */
    public static class CameraRenderer {
        private int mCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
        private boolean mFlashOn;

        public int getCameraType() {
            return mCameraType;
        }

        public boolean isFlashOn() {
            return mFlashOn;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mPreviewView = new View(this);
        mPreviewView.setBackgroundColor(Color.BLACK);
        root.addView(mPreviewView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBottomViewStub = new ViewStub(this);
        root.addView(mBottomViewStub, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        mFrontCameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
        mCameraRenderer = new CameraRenderer();
        mFURenderer = initFURenderer();
        onCreate();
    }

    /**
     * Called once the base layout exists; the screen inflates its controls into mBottomViewStub here
     */
    protected abstract void onCreate();

    protected abstract FURenderer initFURenderer();

    /**
     * Whether the screen offers a resolution switch
     */
    protected boolean isOpenResolutionChange() {
        return false;
    }

    /**
     * Whether the screen offers photo and video modes
     */
    protected boolean isOpenPhotoVideo() {
        return false;
    }

    /**
     * Hides the base screen's own controls, leaving the preview and the screen's controls
     */
    protected void hideBaseView() {
    }

    public void switchCamera() {
        mCameraRenderer.mCameraType = mCameraRenderer.mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int orientation = CameraUtils.getCameraOrientation(mCameraRenderer.mCameraType);
        if (mFURenderer != null) {
            mFURenderer.setTrackOrientation(orientation);
        }
        onCameraChanged(mCameraRenderer.mCameraType, orientation);
    }

    /**
     * The camera in use changed; cameraType is a Camera.CameraInfo facing
     */
    public void onCameraChanged(int currentCameraType, int cameraOrientation) {
    }

    public void setFlashStatus(boolean isOpen) {
        mCameraRenderer.mFlashOn = isOpen;
    }

    public void startRecording(String path) {
        mRecordingPath = path;
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            java.nio.file.Files.write(file.toPath(),
                    ("recorded part " + file.getName()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "startRecording: " + path, e);
        }
    }

    public void stopRecording() {
        mRecordingPath = null;
    }

    public boolean isRecording() {
        return mRecordingPath != null;
    }

    @Override
    public void onFpsChange(double fps, double renderTime) {
    }

    @Override
    public void onTrackingStatusChanged(int status) {
    }
}

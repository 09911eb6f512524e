/*
 * Agora capture-pipeline preprocessor that passes each frame through a FaceUnity FURenderer
 * whenever a renderer exists and processing is enabled, and replaces the frame's texture with the
 * rendered one. initPreprocessor checks the authpack. If the pack is present, it builds the
 * renderer for the front camera's orientation and turns processing on. If the pack is missing, it
 * marks the instance unauthenticated, so enablePreProcess can never turn processing on.
 * releasePreprocessor destroys the renderer, and frames then pass through unchanged until init
 * runs again.
 */
package com.branotia.live.beauty;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;

import com.faceunity.FURenderer;
import com.faceunity.authpack;
import com.faceunity.utils.CameraUtils;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.processors.IPreprocessor;
import io.agora.capture.video.camera.VideoCaptureFrame;

public class PreprocessorFaceUnity implements IPreprocessor {

    public static final int MSG_EFFECT_BUNDLE_COMPLETE = 1;

    private Context mContext;
    private FURenderer mFURenderer;
    private boolean mEnabled;
    /**
     * Starts true, so FUAuthenticated reports true before initPreprocessor runs; it becomes false
     * only when the authpack check fails.
     */
    private boolean mAuthenticated = true;

    private OnFuEffectBundleLoadedListener mBundleListener;
    private OnFirstFrameListener mFirstFrameListener;

    public PreprocessorFaceUnity(Context context) {
        mContext = context;
    }

    @Override
    public VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame input, VideoChannel.ChannelContext context) {
        if (mFURenderer != null && mEnabled) {
            // The int returned by onDrawFrame becomes the frame's texture id, so later pipeline
            // stages read the processed texture rather than the camera one.
            input.textureId = mFURenderer.onDrawFrame(
                    input.image,
                    input.textureId,
                    input.format.getWidth(),
                    input.format.getHeight());
            input.format.setTexFormat(GLES20.GL_TEXTURE_2D); // the rendered output is a 2D texture
        }
        return input;
    }

    @Override
    public void initPreprocessor() {
        // No renderer is built here, so mFURenderer stays null and every frame passes through
        // untouched.
        if (authpack.A() == null) {
            mAuthenticated = false;
            return;
        }
        mFURenderer = new FURenderer.Builder(mContext)
                .maxFaces(4)
                .setNeedBodySlim(true)
                .setNeedAnimoji3D(true)
                .setNeedFaceBeauty(true)
                .inputImageOrientation(CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT))
                .inputTextureType(1)
                .build();
        mFURenderer.onSurfaceCreated();
        // Only MSG_EFFECT_BUNDLE_COMPLETE is forwarded; other messages are ignored, and nothing
        // fires if no bundle listener has been set.
        mFURenderer.setOnBundleLoadCompleteListener(msg -> {
            if (msg == MSG_EFFECT_BUNDLE_COMPLETE) {
                if (mBundleListener != null) {
                    mBundleListener.onFuEffectBundleLoaded();
                }
            }
        });
        // Processing is on as soon as the renderer exists; enablePreProcess(false) turns it off.
        mEnabled = true;
    }

    @Override
    public void releasePreprocessor(VideoChannel.ChannelContext context) {
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
            // Dropping the reference makes onPreProcessFrame skip rendering; mEnabled keeps its
            // value.
            mFURenderer = null;
        }
    }

    public boolean FUAuthenticated() {
        return mAuthenticated;
    }

    public void setOnBundleLoadedListener(OnFuEffectBundleLoadedListener listener) {
        mBundleListener = listener;
    }

    public void setOnFirstFrameListener(OnFirstFrameListener listener) {
        mFirstFrameListener = listener;
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        // After a failed authpack check, calls here are ignored and mEnabled stays false.
        if (mAuthenticated) {
            mEnabled = enabled;
        }
    }

    /**
     * Null before initPreprocessor, after releasePreprocessor, or when the authpack check failed.
     */
    public FURenderer getFURenderer() {
        return mFURenderer;
    }

    public interface OnFirstFrameListener {
        void onFirstFrame();
    }

    public interface OnFuEffectBundleLoadedListener {
        void onFuEffectBundleLoaded();
    }
}

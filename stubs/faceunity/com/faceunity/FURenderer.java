// Stand-in for FaceUnity's SDK FURenderer. No renderer is rebuilt here: frames pass through unchanged. It checks the
// licence (authpack) once, and refuses any key it can't verify: it holds no FaceUnity key to check a signature
// against, so every key, the all-zero placeholder among them, is refused and no effect bundle is ever loaded.
// It keeps the choices made in the controls (effect, beauty levels, face orientation).
package com.faceunity;

import android.content.Context;
import android.util.Log;

import com.faceunity.entity.Effect;

import java.util.HashMap;
import java.util.Map;

public class FURenderer implements OnFUControlListener {
    private static final String TAG = "FURenderer";
    private static boolean sAuthorized;

    public interface OnBundleLoadCompleteListener {
        void onBundleLoadComplete(int what);
    }

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    /** Checks the licence once for the process. */
    public static synchronized void initFURenderer(Context context) {
        sAuthorized = verify(authpack.A());
        if (!sAuthorized) Log.e(TAG, "FaceUnity licence refused: the key can't be verified");
    }

    /** No key is accepted without a signature check, and there is no FaceUnity key here to check it with. */
    private static boolean verify(byte[] key) {
        return false;
    }

    private final Context context;
    private final int maxFaces;
    private final int inputImageOrientation;
    private final int inputTextureType;
    private final OnTrackingStatusChangedListener trackingListener;
    private final Map<String, Float> beautyLevels = new HashMap<>();
    private OnBundleLoadCompleteListener bundleListener;
    private Effect effect;
    private int trackOrientation;
    private boolean surfaceCreated;

    private FURenderer(Builder builder) {
        context = builder.context;
        maxFaces = builder.maxFaces;
        inputImageOrientation = builder.inputImageOrientation;
        inputTextureType = builder.inputTextureType;
        trackingListener = builder.trackingListener;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
        if (!sAuthorized) Log.e(TAG, "not authorised: no beauty or effect is drawn");
    }

    /** Frees what onSurfaceCreated made; here only the flag. */
    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    /** Returns the texture to show: the input one, as nothing is drawn on it. */
    public int onDrawFrame(byte[] image, int textureId, int width, int height) {
        // Sends 0 (no face tracked) on every frame, as no tracking runs here. FaceUnity's
        // FURenderer sends the tracked status it reads, and only when that status changes.
        if (trackingListener != null) trackingListener.onTrackingStatusChanged(0);
        return textureId;
    }

    public void setOnBundleLoadCompleteListener(OnBundleLoadCompleteListener listener) {
        bundleListener = listener;
    }

    public void setTrackOrientation(int orientation) {
        trackOrientation = orientation;
    }

    @Override
    public void onEffectSelected(Effect effect) {
        this.effect = effect == null || effect.isCancel() ? null : effect;
    }

    @Override
    public void onMusicFilterTime(long time) {
    }

    @Override
    public void onBeautyLevelSelected(String param, float level) {
        beautyLevels.put(param, level);
    }

    public static class Builder {
        private final Context context;
        private int maxFaces = 1;
        private int inputImageOrientation = 270;
        private int inputTextureType;
        private OnTrackingStatusChangedListener trackingListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        /** Body slim, Animoji 3D and face beauty are bundles; none can load without a licence. */
        public Builder setNeedBodySlim(boolean need) {
            return this;
        }

        public Builder setNeedAnimoji3D(boolean need) {
            return this;
        }

        public Builder setNeedFaceBeauty(boolean need) {
            return this;
        }

        public Builder inputImageOrientation(int orientation) {
            inputImageOrientation = orientation;
            return this;
        }

        public Builder inputTextureType(int type) {
            inputTextureType = type;
            return this;
        }

        /**
         * The listener is dropped, so onFpsChange is never called. FaceUnity's FURenderer reports
         * measured frame rates to it.
         */
        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            trackingListener = listener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}

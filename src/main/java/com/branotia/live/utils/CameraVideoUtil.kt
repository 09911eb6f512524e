/*
 * Keeps one CameraVideoManager, built with a PreprocessorFaceUnity preprocessor, in a companion
 * field that every instance shares; cameraVideoManager creates it lazily from the given context on
 * first use.
 */
package com.branotia.live.utils

import android.content.Context
import com.branotia.live.beauty.PreprocessorFaceUnity
import io.agora.capture.video.camera.CameraVideoManager

open class CameraVideoUtil {

    companion object {
        var mCameraVideoManager: CameraVideoManager? = null
        fun init(context: Context) {
            mCameraVideoManager = CameraVideoManager(context, PreprocessorFaceUnity(context))
        }
    }

    fun setCameraManager(cameraManager: CameraVideoManager) {
        mCameraVideoManager = cameraManager
    }

    fun cameraVideoManager(context: Context): CameraVideoManager {
        if (mCameraVideoManager == null) {
            init(context)
        }
        return mCameraVideoManager!!
    }
}

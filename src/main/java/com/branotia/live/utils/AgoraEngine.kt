/*
 * Creates one Agora RtcEngine set up for live broadcasting with video and audio on. It also keeps
 * a process-wide reference to an AgoraEngine in the companion, so other code can reach the engine
 * through getRtcEngine. Every engine callback goes to a single AgoraRtcHandler, and listeners are
 * attached to and detached from it through registerRtcHandler and removeRtcHandler. getRtcEngine
 * returns null until setAgoraEngine has been called.
 */
package com.branotia.live.utils

import android.app.Application
import android.content.Context
import com.branotia.live.R
import com.branotia.live.interfaces.RtcEventHandler
import com.quarenia.common.utils.LogFileUtil
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine

class AgoraEngine(application: Application) {
    private val mRtcEventHandler = AgoraRtcHandler()
    //agora引擎
    private lateinit var mRtcEngine: RtcEngine

    init {
        initRtcEngine(application)
    }

    companion object {
        var mAgoraEngine: AgoraEngine? = null
        fun setAgoraEngine(agoraEngine: AgoraEngine) {
            mAgoraEngine = agoraEngine
        }

        fun getRtcEngine(): RtcEngine? = mAgoraEngine?.mRtcEngine

    }

    fun initRtcEngine(context: Context) {
        try {
            mRtcEngine = RtcEngine.create(
                context.applicationContext, context.getString(R.string.agora_app_id),
                mRtcEventHandler
            ).apply {
                enableVideo()
                enableAudio()
                setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                // Dual-stream mode is off, so no second low-quality stream is published alongside
                // the main one.
                enableDualStreamMode(false)
                setLogFile(LogFileUtil.rtcLogFilePath(context))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerRtcHandler(handler: RtcEventHandler) {
        mRtcEventHandler.registerEventHandler(handler)
    }

    fun removeRtcHandler(handler: RtcEventHandler) {
        mRtcEventHandler.removeEventHandler(handler)
    }

    fun release() {
        mRtcEngine.run { RtcEngine.destroy() }
    }
}

/*
 * Screen-side RTC callbacks. AgoraRtcHandler calls each of these methods from the engine callback
 * of the same meaning, most renamed with an onRtc prefix, so a screen receives engine events by
 * registering an implementation.
 */
package com.branotia.live.interfaces

import io.agora.rtc.IRtcEngineEventHandler

/**
 * Callbacks for RTC engine events that a live room screen handles.
 */
interface RtcEventHandler {
    fun onRtcJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onRtcRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?)
    fun onRtcChannelMediaRelayStateChanged(state: Int, code: Int)
    fun onRtcChannelMediaRelayEvent(code: Int)
    fun onRtcAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int)
    fun onRtcAudioRouteChanged(routing: Int)
    fun onLocalAudioStateChanged(state: Int, error: Int)
    /**
     * Receives the engine's err value unchanged.
     */
    fun onError(errorCode: Int)
}

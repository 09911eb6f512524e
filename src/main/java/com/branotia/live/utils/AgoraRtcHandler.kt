/*
 * Single engine event handler that passes each of its ten overridden callbacks to every registered
 * RtcEventHandler, in registration order. Screens join and leave with registerEventHandler and
 * removeEventHandler. Engine callbacks it does not override keep the base class behaviour and
 * reach no screen.
 */
package com.branotia.live.utils

import com.branotia.live.interfaces.RtcEventHandler
import io.agora.rtc.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one engine handler: passes each RTC engine event on to every registered screen handler.
 */
class AgoraRtcHandler : IRtcEngineEventHandler() {
    /**
     * forEach walks a snapshot, so a handler that removes itself during a callback causes no
     * ConcurrentModificationException.
     */
    private val mHandlers = CopyOnWriteArrayList<RtcEventHandler>()

    fun registerEventHandler(handler: RtcEventHandler) {
        // The contains check keeps one entry per handler, so each handler gets an event once.
        if (!mHandlers.contains(handler)) mHandlers.add(handler)
    }

    fun removeEventHandler(handler: RtcEventHandler) {
        // Removing a handler that was never registered does nothing.
        mHandlers.remove(handler)
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        mHandlers.forEach { it.onRtcJoinChannelSuccess(channel, uid, elapsed) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        mHandlers.forEach { it.onUserOffline(uid, reason) }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Renamed to onRtcRemoteVideoStateChanged on the screen side; arguments pass through
        // unchanged.
        mHandlers.forEach { it.onRtcRemoteVideoStateChanged(uid, state, reason, elapsed) }
    }

    override fun onRtcStats(stats: RtcStats?) {
        mHandlers.forEach { it.onRtcStats(stats) }
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        mHandlers.forEach { it.onRtcChannelMediaRelayStateChanged(state, code) }
    }

    override fun onChannelMediaRelayEvent(code: Int) {
        mHandlers.forEach { it.onRtcChannelMediaRelayEvent(code) }
    }

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        mHandlers.forEach { it.onRtcAudioVolumeIndication(speakers, totalVolume) }
    }

    override fun onAudioRouteChanged(routing: Int) {
        mHandlers.forEach { it.onRtcAudioRouteChanged(routing) }
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        mHandlers.forEach { it.onLocalAudioStateChanged(state, error) }
    }

    override fun onError(err: Int) {
        // err is passed on as the interface's errorCode.
        mHandlers.forEach { it.onError(err) }
    }
}

/*
 * Callbacks for peer presence, token expiry, connection state and received messages.
 */
package com.branotia.live.interfaces

interface RtmEventHandler {
    fun onPeersOnlineStatusChanged(peersStatus: Map<String, Int>)
    fun onTokenExpired()
    fun onConnectionStateChanged(state: Int, reason: Int)
    fun onMessageReceived(rtmMessage: Any, peerId: String)
}

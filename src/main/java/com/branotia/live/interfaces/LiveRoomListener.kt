/*
 * Callbacks for live-room actions: starting, reporting, camera switching, muting, beauty.
 */
package com.branotia.live.interfaces

import com.branotia.live.model.CreateLiveBean

interface LiveRoomListener {
    fun startLive(liveBean: CreateLiveBean)
    fun report(content: String)
    fun switchCarmen()
    fun mute(mute: Boolean)
    fun openBeauty()
}

/*
 * Describes a live room, its host's profile and follow state, and gets the level badge colors from
 * a comma-separated range.
 */
package com.branotia.live.model

import android.text.TextUtils

/**
 * 房间信息
 */
data class RoomBean(
    val imId: String,
    val liveId: String,
    val liveName: String,
    val userId: String,
    val hashId: String?,
    val token: String,
    val avatar: String,
    val nickname: String,
    val level: Int,
    val levelIcon: String?,
    val iconColorRange: String?,
    val des: String,
    val fansNumber: Int,
    var followStatus: Int,
    val liveStatus: Int
) {
    /**
     * A null or empty range gives null; otherwise splitting "x,y" gives two entries.
     */
    fun getLevelBgColor(): Array<String>? =
        if (TextUtils.isEmpty(iconColorRange)) null else iconColorRange?.split(Regex(","))?.toTypedArray()
}

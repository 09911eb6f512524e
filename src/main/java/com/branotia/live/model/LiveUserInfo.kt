/*
 * Holds a live user's profile and level badge styling.
 */
package com.branotia.live.model

/**
 * 直播用户信息
 */
data class LiveUserInfo(
    val userId: String,
    val avatar: String,
    val nickname: String,
    var level: Int,
    var levelIcon: String,
    var iconColorRange: String
) {
    /**
     * An empty range gives a one-element array holding an empty string.
     */
    fun getLevelBgColors(): Array<String> = iconColorRange.split(",").toTypedArray()
}

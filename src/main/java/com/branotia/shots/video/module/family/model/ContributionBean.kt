/*
 * Holds one ranked contributor's profile, level and experience, and turns the level icon's
 * comma-separated colour text into an array.
 */
package com.branotia.shots.video.module.family.model

import android.text.TextUtils

data class ContributionBean(
    val userId: String,
    val name: String,
    val momentAvatar: String,
    val momentAvatarFrame: String,
    val level: Int,
    val levelIcon: String?,
    val iconColorRange: String?,
    val sumExp: String,
    val rank: String
) {
    /**
     * "a,b" gives ["a", "b"], and null or empty text gives null. Splitting is only by commas, so
     * spaces are kept.
     */
    fun getLevelBgColor(): Array<String>? {
        return if (TextUtils.isEmpty(iconColorRange)) {
            null
        } else {
            iconColorRange?.split(",")?.toTypedArray()
        }
    }
}

/*
 * Holds one family moment: the poster's id, name, avatar and optional frame, creation time, its
 * video, optional share details and a mutable isFeature Int.
 */
package com.branotia.shots.video.module.family.model

import com.branotia.shots.video.module.mine.model.UserVideoInfo

data class FamilyMomentBean(
    val userId: String,
    val name: String,
    val momentAvatar: String,
    val momentAvatarFrame: String?,
    val createdAt: String,
    val videoInfo: UserVideoInfo,
    val shareContent: ShareContent?,
    var isFeature: Int
)

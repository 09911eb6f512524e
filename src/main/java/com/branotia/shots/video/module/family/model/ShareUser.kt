/*
 * Identity of the user who shared a moment: id, nickname and avatar.
 */
package com.branotia.shots.video.module.family.model

data class ShareUser(
    val userId: String,
    val nickname: String,
    val avatar: String
)

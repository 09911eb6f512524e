package com.branotia.shots.video.module.widget

/**
 * One face on the leader board: the video author or a gift or comment leader, with what they said.
 */
data class LeaderBean(
    val userId: String?,
    val nickName: String?,
    val content: String?,
    val avatar: String?
)

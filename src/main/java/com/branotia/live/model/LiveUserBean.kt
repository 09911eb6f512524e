/*
 * liveUserList may be null, and total is never checked against its size.
 */
package com.branotia.live.model

data class LiveUserBean(
    val total: Int,
    val liveId:String,
    val liveUserList: List<LiveUserInfo>?
)

/*
 * Immutable live details; onlineTotal is a String, so numeric use needs parsing.
 */
package com.branotia.live.model

data class LiveBean(
    val userId: String,
    val imId: String,
    val liveId: String,
    val liveName: String,
    val liveCoverPhoto: String,
    val token: String,
    val nickname: String,
    val avatar: String,
    val onlineTotal: String,
)

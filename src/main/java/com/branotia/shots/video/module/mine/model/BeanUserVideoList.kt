/*
 * Wraps a response code, a message and a nullable list of UserVideoInfo entries.
 */
package com.branotia.shots.video.module.mine.model

data class BeanUserVideoList (
    val code: Int,
    val data: List<UserVideoInfo>?,
    val msg: String,
)

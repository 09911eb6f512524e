/*
 * Groups a response code and message with a UserVideoInfo list.
 */
package com.quarenia.common.model

import com.branotia.shots.video.module.mine.model.UserVideoInfo

data class BeanUserVideoList(
    val code: Int,
    val data: List<UserVideoInfo>,
    val msg: String
)

package com.quarenia.common.network.model

/**
 * 关注状态事件
 */

data class FollowStateNoticeEvent(val id: String, val isFollow: Boolean)

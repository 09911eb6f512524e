package com.quarenia.common.network.model

/**
 * Selects how much of an author's data to load.
 */
enum class AuthorDataLoadType {
    BASIC_INFO, //加载基本数据 关注 粉丝
    VIDEO_LIST, //加载视频列表
    ALL         //全部加载
}

package com.branotia.shots.video.module.home.model

/**
 * Description: 加载网络数据的类型
 */
enum class AuthorDataLoadType {
    /**
     * 基本信息
     */
    BASIC_INFO,

    /**
     * 视频列表
     */
    VIDEO_LIST,

    /**
     * 全部
     */
    ALL
}

package com.branotia.shots.video.module.mine.model

/**
 *
 *  用来装 用户黑名单
 */

data class BeanUserBlacklist(
        val userId: String,
        val avatar: String,
        val nickname: String,
        val des: String,
        val likes: Int
)

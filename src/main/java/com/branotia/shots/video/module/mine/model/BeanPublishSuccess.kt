package com.branotia.shots.video.module.mine.model

/**
 *
 * @Description:     发布返回
 */

data class BeanPublishSuccess(
        val id: String,
        val url: String)

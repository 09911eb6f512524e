package com.branotia.shots.video.module.mine.model

/**
 *
 * @Description:     举报原因
 */

data class BeanReport(
        val id: Int,
        val level: Int,
        val name: String
)

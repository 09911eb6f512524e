/*
 * Groups notification switches under one section name, in list order.
 */
package com.branotia.shots.video.module.mine.model

data class BeanNoticeConfig(
    val name: String,
    val configs: List<BeanNotice>
)

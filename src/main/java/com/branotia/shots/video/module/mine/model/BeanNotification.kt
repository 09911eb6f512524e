/*
 * Bundles the do-not-disturb flag and time window with grouped notification switches.
 */
package com.branotia.shots.video.module.mine.model

data class BeanNotification(
    val notDisturb: Int,
    val notDisturbStartTime: Long,
    val notDisturbEndTime: Long,
    val notificationConfigs: List<BeanNoticeConfig>
)

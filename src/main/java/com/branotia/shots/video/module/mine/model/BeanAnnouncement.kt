/*
 * Carries announcement text plus numeric show and intercept values, each defaulting to empty or
 * zero.
 */
package com.branotia.shots.video.module.mine.model

data class BeanAnnouncement(
    var show: Int = 0,
    var title: String = "",
    var content: String = "",
    var button: String = "",
    var intercept: Int = 0
)

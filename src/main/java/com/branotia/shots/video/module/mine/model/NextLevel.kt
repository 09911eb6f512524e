/*
 * Next level and its lowest experience, which MyLevelBean measures progress against.
 */
package com.branotia.shots.video.module.mine.model

data class NextLevel(
    val level:Int,
    val levelExp:Long
)

/*
 * Holds one mission's rewards, icon and progress; only complete_time and income can change after
 * construction.
 */
package com.branotia.shots.video.module.mine.model

data class BeanMission(
    val id: String,
    val title: String,
    val exp: Int,
    val coins: Int,
    val all_times: Int,
    val type: Int,
    var complete_time: Int,
    val icon:String,
    val status:Int = 0,
    val is_new:Int = 0,
    var income: Int = 0
)

/*
 * Holds the two flower experience values carried in MyLevelBean's rules field.
 */
package com.branotia.shots.video.module.mine.model

data class Rules(
    val receive_flowers_exp:Int,
    val send_flowers_exp:Int
)

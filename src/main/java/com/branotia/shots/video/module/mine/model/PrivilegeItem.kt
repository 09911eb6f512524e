/*
 * Entry in MyLevelBean's privilege list, pairing a level with a number.
 */
package com.branotia.shots.video.module.mine.model

data class PrivilegeItem(
    val level:Int,
    val num:Int
)

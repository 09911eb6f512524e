/*
 * Groups a level result: a level-up flag, experience, coins, level details and a privilege.
 */
package com.branotia.shots.video.module.home.model

data class LevelBean(
    val levelUp: Boolean,
    val exp: Int,
    val coins: Int,
    val levelInfo: LevelInfo,
    val privilege: UpPrivilege
)

/*
 * Bundles a level-up flag with exp, coins, LevelInfo and an UpPrivilege.
 */
package com.quarenia.common.model

data class LevelBean(
    val levelUp:Boolean,
    val exp:Int,
    val coins:Int,
    val levelInfo:LevelInfo,
    val privilege: UpPrivilege
)

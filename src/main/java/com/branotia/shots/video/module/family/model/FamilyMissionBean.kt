/*
 * Describes one family mission: its icon, its completion state, and the experience it awards along
 * with its limits.
 */
package com.branotia.shots.video.module.family.model

data class FamilyMissionBean(
    val id: String,
    val name: String,
    val all_time: String,
    val icon: String,
    val had_complete: Int,
    val exp: String,
    val type: Int,
    val top_limit: Int,
    val top_exp: Int
)

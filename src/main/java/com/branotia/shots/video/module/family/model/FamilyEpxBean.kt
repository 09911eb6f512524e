/*
 * Holds a family's weekly and total experience as text.
 */
package com.branotia.shots.video.module.family.model

data class FamilyEpxBean(
    val week: String,
    val total: String,
)

/*
 * Immutable event carrying a nullable family id and an integer type.
 */
package com.branotia.shots.video.event

data class FamilyEvent(val familyId: String?, val type:Int)

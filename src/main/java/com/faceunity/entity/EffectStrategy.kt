/*
 * Immutable record pairing an id and name with an optional list of possibly null effects.
 */
package com.faceunity.entity

data class EffectStrategy(
	val id: Int,
	val name: String,
	val effects: List<Effect?>? = null
)

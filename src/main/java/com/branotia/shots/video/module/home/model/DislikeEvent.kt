/*
 * Event wrapping a single Byte value named params, compared by value.
 */
package com.branotia.shots.video.module.home.model

data class DislikeEvent(val params: Byte)

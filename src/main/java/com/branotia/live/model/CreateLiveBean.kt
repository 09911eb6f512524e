/*
 * Immutable value type with four string fields; equality compares all four.
 */
package com.branotia.live.model

data class CreateLiveBean(
    val imId: String,
    val token: String,
    val liveId: String,
    val liveName: String
)

/*
 * Data class event carrying a single byte value named params.
 */
package com.quarenia.common.network.model

data class DislikeEvent(val params: Byte)

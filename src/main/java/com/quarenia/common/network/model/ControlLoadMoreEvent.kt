/*
 * Immutable event pairing an integer tab position with a boolean enable flag.
 */
package com.quarenia.common.network.model

data class ControlLoadMoreEvent(
    val tabPosition: Int,
    val isEnable: Boolean
)

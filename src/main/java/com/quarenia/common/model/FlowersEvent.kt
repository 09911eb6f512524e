/*
 * An immutable value carrying only a count, with value-based equality.
 */
package com.quarenia.common.model

data class FlowersEvent(
    val count: Int,
)

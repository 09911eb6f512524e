/*
 * Immutable event holding a single byte named params and nothing else.
 */
package com.quarenia.common.network.model

data class AuthorVideoLoadMoreCompleteEvent(
    val params: Byte
)

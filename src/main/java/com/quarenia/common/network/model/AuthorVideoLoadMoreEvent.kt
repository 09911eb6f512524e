/*
 * Immutable event holding one UserPageType; data class equality compares it.
 */
package com.quarenia.common.network.model

data class AuthorVideoLoadMoreEvent(
    val pageType: UserPageType
)

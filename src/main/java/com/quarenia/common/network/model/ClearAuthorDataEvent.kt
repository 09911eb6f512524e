/*
 * Immutable event carrying one author id; data class equality compares it.
 */
package com.quarenia.common.network.model

data class ClearAuthorDataEvent(
    val authorId: String
)

/*
 * Event pairing an author id with an AuthorDataLoadType value.
 */
package com.quarenia.common.network.model

data class LoadAuthorDataEvent(val authorId: String, val loadType: AuthorDataLoadType)

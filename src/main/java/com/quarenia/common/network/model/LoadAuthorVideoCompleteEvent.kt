/*
 * Event carrying an Int size and an isLoadMore flag, compared by value.
 */
package com.quarenia.common.network.model

data class LoadAuthorVideoCompleteEvent(val size: Int, val isLoadMore: Boolean)

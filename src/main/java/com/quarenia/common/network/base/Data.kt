/*
 * Describes one page of results as paging counters plus a nullable records list.
 */
package com.quarenia.common.network.base

data class Data<T>(
    val pages: Int,
    val total: Int,
    val current: Int,
    val size: Int,
    val records: List<T>?
)

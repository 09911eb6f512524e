package com.branotia.shots.video.module.search.bean

/**
 * Runs a keyword search; isLoadMore defaults to false, meaning a fresh search.
 */
interface ISearchResult {
    fun searchContent(keyword: String,isLoadMore:Boolean = false)
}

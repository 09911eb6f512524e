package com.branotia.shots.video.module.search.bean

/**
 * Posted on the EventBus when the user searches for keyword.
 */
data class EventSearch(val keyword: String)

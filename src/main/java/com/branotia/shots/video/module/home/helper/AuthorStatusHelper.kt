/*
 * Remembers which video type is selected on each tab for as long as this object lives; reads and
 * writes go through currentTab, and a tab with no entry reads as 1.
 */
package com.branotia.shots.video.module.home.helper

object AuthorStatusHelper {
    var currentTab: Int = 0
        set(value) {
            field = value
        }

    // tab index -> selected video type
    private var videoType : MutableMap<Int, Int>? = mutableMapOf(0 to 1, 1 to 1)


    var currentVideoType: Int
        get() = videoType?.let { it[currentTab] } ?: 1
        set(value) {
            videoType?.put(currentTab, value)
        }

    fun findVideoTypeByTab(tabIndex: Int) = videoType?.get(tabIndex)


    fun reset() {
        currentTab = 0
        currentVideoType = 1
        videoType = mutableMapOf(0 to 1, 1 to 1)
    }
}

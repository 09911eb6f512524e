/*
 * Default page hooks that only log entry and exit, with the implementing class, under the
 * onPageStatus tag.
 */
package com.branotia.shots.video.module.smallvideo

import com.quarenia.common.utils.LogUtils

interface MainPage {

    fun onPageEnter() {
        LogUtils.d("onPageStatus", "onPageEnter: ${this.javaClass}")
    }

    fun onPageExit() {
        LogUtils.d("onPageStatus", "onPageExit: ${this.javaClass}")
    }
}

/*
 * Callback delivering loaded user videos and whether they came from a load-more request.
 */
package com.branotia.shots.video.module.mine.impl

import com.quarenia.common.model.BeanUserVideoList

interface OnLoadUserVideoDataListener {
    fun onLoadVideoData(isLoadMore: Boolean, data: BeanUserVideoList)
}

/*
 * Holds two optional callbacks and forwards list updates or load notices to them.
 */
package com.branotia.shots.video.model

import com.branotia.shots.video.module.mine.model.UserVideoInfo

import java.util.ArrayList

data class EventVideoListLoadComplete(
    var dataChangeCallback: OnDataChangeCallback? = null,
    var loadNotifyCallback: OnLoadNotifyCallback? = null,
) {
    // 当数据改变时调用
    fun onDataChangListener(data: ArrayList<UserVideoInfo>) {
        // The safe call makes this a no-op while no callback is set.
        dataChangeCallback?.onDataChange(data)
    }
    // 通知加载回调
    fun onLoadNotifyListener() {
        loadNotifyCallback?.onLoadNotify()
    }
}

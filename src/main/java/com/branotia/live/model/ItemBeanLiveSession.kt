/*
 * Mutable row for a multi-type list, where itemType from MultiItemEntity chooses each row's
 * layout.
 */
package com.branotia.live.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ItemBeanLiveSession(
    var liveTime: String = "",
    var liveId: String = "",
    override var itemType:Int =0
): MultiItemEntity {
    /**
     * Sets only the time and type, so liveId keeps its default empty string.
     */
    constructor(liveTime:String,itemType: Int) : this() {
        this.liveTime  = liveTime
        this.itemType =itemType
    }
}

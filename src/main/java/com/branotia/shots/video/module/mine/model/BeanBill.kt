/*
 * Bill list entry that is also a multi-type adapter entity, with itemType selecting its view type;
 * every field has a default.
 */
package com.branotia.shots.video.module.mine.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BeanBill(val id: String = "",
                    var title: String = "",
                    var time: String = "",
                    var type: Int = 0,
                    var count: Int? = 0,
                    var cover: String? = "",
                    var status: Int = 0,
                    override var itemType: Int = 0): MultiItemEntity {

    /**
     * Builds a row carrying only time and itemType, leaving the other fields at their defaults.
     */
    constructor(time: String, itemType: Int) : this() {
        this.time = time
        this.itemType = itemType
    }
}

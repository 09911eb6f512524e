/*
 * Callback contract for binding an item of any type to a holder at a position.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface OnBindItemView {
    fun <T> bindBody(holder: BaseViewHolder, item: T, position: Int)

}

/*
 * Shows a plain list of strings, one row per item, and writes each string into the tvName text of
 * item_common_bottom_dialog.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R

class CommonBottomDialogAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_common_bottom_dialog) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}

/*
 * Lists privacy options and ticks the row whose position matches the current user's saved chat
 * privacy value.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.SpUtils

class PrivacyBottomDialogAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_privacy_bottom_dialog),
    LoadMoreModule {
    override fun convert( holder: BaseViewHolder, item: String) {
        // The value is read on every bind under a key built from the user uid. It defaults to 0,
        // so the first row is ticked when nothing is saved.
        val privacy = SpUtils.get("chat_privacy" + UserModel.getInstance().userUid, 0) as Int
        holder.setText(R.id.tvName, item)
        // Position 1 also shows the friends tag.
        holder.setVisible(R.id.iv_select, holder.absoluteAdapterPosition == privacy)
            .setVisible(R.id.tv_friends, holder.absoluteAdapterPosition == 1)
    }
}

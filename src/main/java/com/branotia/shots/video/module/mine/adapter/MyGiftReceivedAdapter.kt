/*
 * Binds received-gift rows in a paged list to a layout showing the sender's avatar, an optional
 * avatar frame, the nickname and a currency count.
 */
package com.branotia.shots.video.module.mine.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.dialog.gift.data.BeanReceivedGift

class MyGiftReceivedAdapter :
    BaseQuickAdapter<BeanReceivedGift, BaseViewHolder>(R.layout.item_my_gift_received),
    LoadMoreModule {
    /**
     * The avatar frame is only loaded when present, and hidden when not, so a recycled holder
     * keeps no previous row's frame.
     */
    override fun convert(holder: BaseViewHolder, item: BeanReceivedGift) {
        // The avatar is loaded on every bind, unlike the frame, so each row replaces the recycled
        // image.
        GlideUtils.loadAvatar(item.avatar, holder.getView(R.id.ivAvatar))
        holder.setGone(R.id.ivAvatarFrame, TextUtils.isEmpty(item.avatarFrame))
        if (!TextUtils.isEmpty(item.avatarFrame)) {
            GlideUtils.loadImageNotDefault(context, item.avatarFrame, holder.getView(R.id.ivAvatarFrame))
        }
        holder.setText(R.id.tvName, item.nickname)
        // The count is turned into text first, so setText treats it as a string and not as a
        // resource id.
        holder.setText(R.id.tvCount, item.currencyCount.toString())
    }
}

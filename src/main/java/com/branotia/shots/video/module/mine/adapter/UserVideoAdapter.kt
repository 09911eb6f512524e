/*
 * Shows a grid of a user's short videos. Each cell has a cover, a review-status label for status
 * 3, and one counter. The page type fixed at construction decides which counter is shown: collect
 * pages show the collected count and all other pages show the watched count. Payload refreshes
 * rewrite both counter texts but leave visibility and the cover as they are.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.glide.GlideUtils

class UserVideoAdapter(private val currentPageType: UserPageType = UserPageType.LIST_PRODUCT) :
    BaseQuickAdapter<UserVideoInfo, BaseViewHolder>(R.layout.item_mine_user_small_video),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserVideoInfo) {
        // Only status 3 shows the label, using the examine_no string; every other status removes
        // it from the layout.
        if (item.status == 3) {
            holder.setText(R.id.item_small_video_status, context.getString(R.string.examine_no))
            holder.setVisible(R.id.item_small_video_status, true)
        } else {
            holder.setGone(R.id.item_small_video_status, true)
        }

        holder.setText(R.id.item_small_video_like_count, item.convertCollectedNumber)
        holder.setText(R.id.item_small_video_count, item.convertWatchedNumber)
        // Calling setVisible with false makes the unused counter invisible without removing it, so
        // both counter layouts keep the same size across page types.
        if (currentPageType == UserPageType.LIST_COLLECT || currentPageType == UserPageType.LIST_COLLECT_AUTHOR) {
            holder.setVisible(R.id.item_small_video_count, false)
            holder.setVisible(R.id.item_small_video_like_count, true)
        } else {
            holder.setVisible(R.id.item_small_video_count, true)
            holder.setVisible(R.id.item_small_video_like_count, false)
        }

        // 封面图片
        GlideUtils.loadCoverImage(context, StringUtils.getCoverImage(item.coverImage, item.url), holder.getView<ImageView>(R.id.item_small_video_cover))
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UserVideoInfo,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            //局部刷新
            holder.setText(R.id.item_small_video_like_count, item.convertCollectedNumber)
            holder.setText(R.id.item_small_video_count, item.convertWatchedNumber)
        }
    }
}

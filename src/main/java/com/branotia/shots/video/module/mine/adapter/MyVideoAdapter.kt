/*
 * Binds the user's own video entries in a paged list: title, release time, watch count, a promote
 * label chosen by isHot, and a rounded cover.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class MyVideoAdapter : BaseQuickAdapter<BeanOrder, BaseViewHolder>(R.layout.item_v_hot_video_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanOrder) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.releaseTime)
        // The template turns the count into text, so it is not read as a resource id.
        holder.setText(R.id.tvWatchedNum, "${item.watchedNum}")
        holder.setText(R.id.tv_start_manager, if (item.isHot == 1) "Promote again" else "Promote now")

        // The cover source comes from StringUtils.getCoverImage, which takes both coverImage and
        // url.
        GlideUtils.loadRoundedCornersImage(context, StringUtils.getCoverImage(item.coverImage, item.url), UIUtils.dp2px(context, 4F), holder.getView(R.id.ivCover))

    }
}

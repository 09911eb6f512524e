/*
 * Lays out videos as two-column cover tiles in a load-more list. Each cover is sized from the
 * screen width and loaded with rounded corners.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class InviteVideoAdapter: BaseQuickAdapter<UserVideoInfo, BaseViewHolder>(R.layout.item_invite_video),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserVideoInfo) {
        // Each tile is half of the screen width minus 30dp, with height kept at 204:165. A 1080px
        // screen at density 3 gives (1080-90)/2 = 495 wide and 495*204/165 = 612 tall, with
        // integer division truncating.
        val itemWidth = (UIUtils.getScreenWidth(context) - UIUtils.dp2px(context,30f)) / 2
        val ivVideoCover =  holder.getView<ImageView>(R.id.ivVideoCover)
        val params = ConstraintLayout.LayoutParams(itemWidth, itemWidth * 204 / 165)
        // Constraining all four sides to the parent centres the cover, and the 14dp bottom margin
        // leaves room below it.
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomMargin = UIUtils.dp2px(context,14f)
        ivVideoCover.layoutParams = params

        GlideUtils.loadCoverImage(context,
            StringUtils.getCoverImage(item.coverImage,item.url),
            UIUtils.dp2px(context,4f),
            ivVideoCover)
    }
}

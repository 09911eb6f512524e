/*
 * Binds video thumbnails for the horizontal strip inside a family ranking card. It sizes every
 * item from the screen width and loads each item's cover and avatar.
 */
package com.branotia.shots.video.module.family.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseApplication
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class FamilyRankingVideoAdapter : BaseQuickAdapter<UserVideoInfo, BaseViewHolder>(R.layout.item_family_ranking_video) {
    /**
     * One LayoutParams instance is created on the first bind and assigned to every item view. Its
     * margins are rewritten before each assignment.
     */
    private var lp: ConstraintLayout.LayoutParams? = null
    private var width = 0
    private var height = 0
    override fun convert(helper: BaseViewHolder, item: UserVideoInfo) {
        if (width == 0) {
            // Sizes cards so about 3.5 fit after 30dp of padding, at a 90:120 aspect. A 1080px
            // screen at density 3 gives (1080-90)/3.5 = 282 wide and 282*120/90 = 376 tall.
            width = ((BaseApplication.screenWidth - UIUtils.dp2px(context, 30F)) / 3.5f).toInt()
            height = width * 120 / 90
            lp = ConstraintLayout.LayoutParams(width, height)
        }
        lp?.setMargins(UIUtils.dp2px(context, 6F), 0, 0, 0)
        if (helper.adapterPosition == 0) {
            lp?.setMargins(UIUtils.dp2px(context, 12F), 0, 0, 0)
        }
        // Only lists longer than three give the last card a 12dp right margin. Shorter lists leave
        // it with the default 6dp left margin.
        if (helper.adapterPosition == data.size - 1) {
            if (data.size > 3) {
                lp?.setMargins(UIUtils.dp2px(context, 6F), 0, UIUtils.dp2px(context, 12F), 0)
            }
        }
        helper.itemView.layoutParams = lp
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        val cover = StringUtils.getCoverImage(item.coverImage, item.url)
        GlideUtils.loadCoverImage(context, cover, UIUtils.dp2px(context, 4F), ivCover)
        GlideUtils.loadAvatar(item.avatar, helper.getView(R.id.ivAvatar))
    }
}

/*
 * Adapter for live rooms that sizes each cell as a square and fills it with a rounded cover image,
 * the room name, the nickname and the online total. LoadMoreModule adds the library's load-more
 * support.
 */
package com.branotia.shots.video.module.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.live.model.LiveBean
import com.branotia.shots.video.R
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class HomeLiveAdapter : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_home_live),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LiveBean) {

        val params = holder.itemView.layoutParams
        // Two cells share a row after 40dp of spacing; where 40dp is 120 px, a 1080 px screen
        // gives (1080 - 120) / 2 = 480 px.
        params.width = ((UIUtils.getScreenWidth(context) - UIUtils.dp2px(context, 40f)) / 2)
        params.height = params.width
        holder.itemView.layoutParams = params

        GlideUtils.loadRoundedCornersImage(
            context,
            item.liveCoverPhoto,
            R.drawable.bg_video_default,
            UIUtils.dp2px(context, 6f),
            holder.getView<ImageView>(R.id.iv_cover)
        )
        holder.setText(R.id.tv_live_name, item.liveName)
        holder.setText(R.id.tv_user_name, item.nickname)
        holder.setText(R.id.tv_online_total, item.onlineTotal)
    }
}

/*
 * Shows a horizontal strip of video cards, three across the screen, with a selection marker on the
 * card at selectIndex. Each bind sets the card width and side margins from its position in the
 * list. Items flagged empty show a placeholder layout instead of the video count and cover.
 */
package com.branotia.shots.video.module.mine.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class VideoListAdapter : BaseQuickAdapter<BeanOrder, BaseViewHolder>(R.layout.item_v_hot_video),
    LoadMoreModule {
    /**
     * Setting this rebinds every row, so the old marker is cleared and the new one is drawn in a
     * single pass.
     */
    var selectIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Card width in pixels. Zero means it has not been computed yet; the first bind fills it in
     * and later binds reuse it.
     */
    var width = 0

    override fun convert(holder: BaseViewHolder, item: BeanOrder) {
        if (width == 0){
            // For example, on a 1080px screen at 3x density, 44dp is 132px, so each card is (1080
            // - 132) / 3 = 316px wide.
            width = (UIUtils.getScreenWidth(context) - UIUtils.dp2px(context, 44f)) / 3
        }
        val params = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(UIUtils.dp2px(context, 5f), 0, 0, 0)

        // Later checks override earlier ones. Cards get a 5dp left margin by default, the first
        // card gets 12dp left, and the last card gets 5dp left and 12dp right. A lone card is both
        // first and last, so the size-1 check resets it to 12dp left with no right margin.
        if (holder.absoluteAdapterPosition == 0) {
            params.setMargins(UIUtils.dp2px(context, 12f), 0, 0, 0)
        }

        if (holder.absoluteAdapterPosition == data.size -1) {
            params.setMargins(UIUtils.dp2px(context, 5f), 0, UIUtils.dp2px(context, 12f), 0)
        }

        if (data.size == 1){
            params.setMargins(UIUtils.dp2px(context, 12f), 0, 0, 0)
        }

        holder.itemView.layoutParams = params

        // Only the non-empty branch updates the marker, count and cover; an empty item just shows
        // the placeholder layout over the card.
        if (!item.empty){
            holder.setGone(R.id.layoutEmpty, true)

            // The marker follows the adapter position, so selectIndex counts cards from the start
            // of the strip, including any empty ones.
            if (holder.absoluteAdapterPosition == selectIndex) {
                holder.setVisible(R.id.vSelect, true)
            } else {
                holder.setGone(R.id.vSelect, true)
            }
            holder.setText(R.id.tvWatchedNum, item.watchedNum.toString())
            val imageView: ImageView = holder.getView(R.id.ivVideo)
            GlideUtils.loadRoundedCornersImage(
                context,
                StringUtils.getCoverImage(item.coverImage, item.url),
                UIUtils.dp2px(context, 6f),
                imageView
            )
        }else{
            holder.setVisible(R.id.layoutEmpty, true)
        }
    }
}

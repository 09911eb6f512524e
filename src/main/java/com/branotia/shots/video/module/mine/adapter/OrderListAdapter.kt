/*
 * Binds promoted-video orders in a paged list. Each row shows views and likes, a third stat slot,
 * a status label with a left icon, a manager button label, and a rounded cover. The third slot and
 * the status label are chosen per row from nullable counts and actionStatus.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class OrderListAdapter : BaseQuickAdapter<BeanOrder, BaseViewHolder>(R.layout.item_order_video), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanOrder) {
        holder.setText(R.id.tvVolumeNum, item.watchedNum.toString())
        holder.setText(R.id.tvLikesNum, "${item.likeNum}")
        // commentNum takes priority over followNum, and the same two views are relabelled for
        // followers. When both are null the slot is hidden.
        if (item.commentNum == null) {
            if (item.followNum != null) {
                holder.setVisible(R.id.tvCommentNum, true).setVisible(R.id.tvComment, true)
                holder.setText(R.id.tvComment, "Followers")
                holder.setText(R.id.tvCommentNum, "${item.followNum}")
            } else {
                holder.setGone(R.id.tvCommentNum, true)
                    .setGone(R.id.tvComment, true)
            }
        } else {
            holder.setVisible(R.id.tvCommentNum, true)
                .setVisible(R.id.tvComment, true)
            holder.setText(R.id.tvComment, "Comment volume")
            holder.setText(R.id.tvCommentNum, "${item.commentNum}")
        }

        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        // These are declared without values because each branch of the when below assigns all
        // three exactly once, and the else branch makes the assignment definite.
        val iconRes: Int
        val textStatus: String
        val textManager: String
        // Statuses 4 and 5 get "Details" and every other value gets "Promote again". An unknown
        // value such as 7 falls back to the same look as 1, "Launching".
        when (item.actionStatus) {
            0 -> {
                iconRes = R.mipmap.ic_status_under
                textStatus = "Under Auditing"
                textManager = "Promote again"
            }
            1 -> {
                iconRes = R.mipmap.ic_status_launching
                textStatus = "Launching"
                textManager = "Promote again"
            }
            2 -> {
                iconRes = R.mipmap.ic_status_launching
                textStatus = "Delivering"
                textManager = "Promote again"
            }
            3 -> {
                iconRes = R.mipmap.ic_status_complete
                textStatus = "Completed"
                textManager = "Promote again"
            }
            4 -> {
                iconRes = R.mipmap.ic_status_unpassed
                textStatus = "Not passed"
                textManager = "Details"
            }
            5 -> {
                iconRes = R.mipmap.ic_status_delete
                textStatus = "Video has been deleted"
                textManager = "Details"
            }
            else -> {
                iconRes = R.mipmap.ic_status_launching
                textStatus = "Launching"
                textManager = "Promote again"
            }
        }
        holder.setText(R.id.tv_start_manager, textManager)

        tvStatus.text = textStatus
        val drawable = context.getDrawable(iconRes)
        // setCompoundDrawables draws nothing without explicit bounds, so the icon's minimum size
        // is applied first. A null drawable clears the left icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvStatus.setCompoundDrawables(drawable, null, null, null)
        GlideUtils.loadRoundedCornersImage(context, StringUtils.getCoverImage(item.coverImage, item.url), UIUtils.dp2px(context, 4F), holder.getView(R.id.ivCover))
    }
}

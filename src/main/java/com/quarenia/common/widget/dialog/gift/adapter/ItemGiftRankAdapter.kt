/*
 * Binds one row per gift comment in a ranking list, with paging support through LoadMoreModule.
 * The full bind derives the rank from the row's layout position, fills the sender details and gift
 * images, and then decides the comment area and the reply area. The comment area depends on the
 * comment's status. The reply area depends on whether a reply exists and whether the signed-in
 * user is the author. The payload bind redraws only the reply and comment areas, so counts, rank
 * and images stay as they were.
 */
package com.quarenia.common.widget.dialog.gift.adapter

import android.text.Html
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarenia.common.R
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment

/**
 * authorUserId is compared with the signed-in user's uid to decide whether an unanswered comment
 * shows a not-replied tip.
 */
class ItemGiftRankAdapter(val authorUserId: String) : BaseQuickAdapter<BeanGiftComment, BaseViewHolder>(
    R.layout.item_gift_rank, null
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanGiftComment) {
        // Rank comes from the holder's layout position, not from a field of the item. Positions 0
        // to 2 get the ic_gift_rank_1 to ic_gift_rank_3 icons and matching backgrounds, and every
        // later position shows a number instead.
        when (holder.layoutPosition) {
            0 -> {
                holder.setVisible(R.id.ivRank, true)
                holder.setGone(R.id.tvRank, true)
                holder.setImageResource(R.id.ivRank, R.mipmap.ic_gift_rank_1)
                holder.setImageResource(R.id.ivContentBg, R.mipmap.bg_gift_rank_1)
            }
            1 -> {
                holder.setVisible(R.id.ivRank, true)
                holder.setGone(R.id.tvRank, true)
                holder.setImageResource(R.id.ivRank, R.mipmap.ic_gift_rank_2)
                holder.setImageResource(R.id.ivContentBg, R.mipmap.bg_gift_rank_2)
            }
            2 -> {
                holder.setVisible(R.id.ivRank, true)
                holder.setGone(R.id.tvRank, true)
                holder.setImageResource(R.id.ivRank, R.mipmap.ic_gift_rank_3)
                holder.setImageResource(R.id.ivContentBg, R.mipmap.bg_gift_rank_3)
            }
            else -> {
                // Each branch sets both the icon and the text visibility because views are
                // recycled, so a row that once held a medal must hide it again at position 3 or
                // later.
                holder.setGone(R.id.ivRank, true)
                holder.setVisible(R.id.tvRank, true)
                holder.setImageResource(R.id.ivContentBg, R.mipmap.bg_gift_rank_4)
            }
        }
        //Rank
        holder.setText(R.id.tvRank, (holder.layoutPosition + 1).toString())
        //name
        holder.setText(R.id.tvName, item.userNickName)
        //time
        holder.setText(R.id.tvTime, item.createdAt)
        //Vcoins count
        holder.setText(R.id.tvCoinsCount, item.totalValue.toString())
        //gift count
        holder.setText(R.id.tvGiftCount, "X${item.skuNum}")

        // Only status 1 shows the user's own text; any other value shows the blocked message in
        // grey whatever commentContent holds.
        if (item.status == 1) {
            // The colour is reset to white here because a recycled row may still carry the grey
            // blocked colour.
            holder.setTextColor(R.id.tvContent, ContextCompat.getColor(context, R.color.white))
            if (!TextUtils.isEmpty(item.commentContent)) {
                holder.setVisible(R.id.layoutContent, true)
                holder.setText(R.id.tvContent, item.commentContent)
            } else {
                holder.setGone(R.id.layoutContent, true)
                // The text is cleared so a recycled row keeps no earlier comment even while its
                // layout is hidden.
                holder.setText(R.id.tvContent, "")
            }
        } else {
            holder.setVisible(R.id.layoutContent, true)
            holder.setTextColor(R.id.tvContent, ContextCompat.getColor(context, R.color.color_ccc))
            holder.setText(R.id.tvContent, "this message has been blocked by the author")
        }
        //author reply情况
        if (!TextUtils.isEmpty(item.reply)) {
            holder.setVisible(R.id.layoutReply, true)
            holder.setGone(R.id.tvNotReplyTips, true)
            holder.setVisible(R.id.tvReply, true)
            holder.setText(R.id.tvReply, Html.fromHtml("<strong>Author's reply:</strong>   ${item.reply}"))
        } else {
            // With no reply, only the author sees the not-replied tip; other viewers get the whole
            // reply area hidden.
            if (authorUserId == UserModel.getInstance().userUid) {
                holder.setVisible(R.id.tvNotReplyTips, true)
                holder.setGone(R.id.tvReply, true)
                holder.setVisible(R.id.layoutReply, true)
            } else {
                holder.setGone(R.id.layoutReply, true)
                holder.setGone(R.id.tvNotReplyTips, true)
                holder.setGone(R.id.tvReply, true)
            }
        }
        //gift
        GlideUtils.loadGiftImage(context, item.skuImg, holder.getView(R.id.ivGift))
        //Avatar
        GlideUtils.loadAvatar(item.userAvatar, holder.getView(R.id.ivAvatar))
    }

    /**
     * With non-empty payloads the payload contents are not read, and only the reply and comment
     * areas are rebuilt, in the same way the full bind does.
     */
    override fun convert(holder: BaseViewHolder, item: BeanGiftComment, payloads: List<Any>) {
        if (payloads.isEmpty()) super.convert(holder, item, payloads)
        else {
            LogUtils.d("giftrank", "第${holder.layoutPosition}item更新回复内容")
            //author reply情况
            if (!TextUtils.isEmpty(item.reply)) {
                holder.setVisible(R.id.layoutReply, true)
                holder.setGone(R.id.tvNotReplyTips, true)
                holder.setVisible(R.id.tvReply, true)
                holder.setText(R.id.tvReply, Html.fromHtml("<strong>Author's reply:</strong>   ${item.reply}"))
            } else {
                if (authorUserId == UserModel.getInstance().userUid) {
                    holder.setVisible(R.id.tvNotReplyTips, true)
                    holder.setGone(R.id.tvReply, true)
                    holder.setVisible(R.id.layoutReply, true)
                } else {
                    holder.setGone(R.id.layoutReply, true)
                    holder.setGone(R.id.tvNotReplyTips, true)
                    holder.setGone(R.id.tvReply, true)
                }
            }

            if (item.status == 1) {
                holder.setTextColor(R.id.tvContent, ContextCompat.getColor(context, R.color.white))
                if (!TextUtils.isEmpty(item.commentContent)) {
                    holder.setVisible(R.id.layoutContent, true)
                    holder.setText(R.id.tvContent, item.commentContent)
                } else {
                    holder.setGone(R.id.layoutContent, true)
                    holder.setText(R.id.tvContent, "")
                }
            } else {
                holder.setVisible(R.id.layoutContent, true)
                holder.setTextColor(R.id.tvContent, ContextCompat.getColor(context, R.color.color_ccc))
                holder.setText(R.id.tvContent, "this message has been blocked by the author")
            }
        }
    }
}

/*
 * Binds invited users into a load-more list with name, earned coins, join time, avatar with frame
 * and a follow-state button. Full binds go through the two-argument convert. Binds that carry
 * payloads go through the three-argument convert, which repaints only the button, so a follow
 * change can be refreshed with a payload without reloading the images.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.BeanBaseAuthor
import com.quarenia.common.utils.glide.GlideUtils

class InviteUserAdapter:
    BaseQuickAdapter<BeanBaseAuthor, BaseViewHolder>(R.layout.item_invite_user),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BeanBaseAuthor) {
        holder.setText(R.id.tvName,item.nickname)
        // An invite_coins value of 20 shows as "+20V-Coins", with no space before the unit.
        holder.setText(R.id.tvV_Coins,"+${item.invite_coins}V-Coins")
        holder.setText(R.id.tvTime,item.created_at)
        val tvFollowState = holder.getView<TextView>(R.id.tvFollowState)
        // Status 0 gets the un_follow text on a pink gradient, and 1 or 2 get the follow text on
        // grey. Both keep white text, and any other value leaves the button unchanged.
        when(item.followStatus){
            0 -> {
                tvFollowState.text = context.resources.getString(R.string.un_follow)//未关注
                tvFollowState.setBackgroundResource(R.drawable.bg_pink_gradient_radius3)
                tvFollowState.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            1,2 ->{
                tvFollowState.text = context.resources.getString(R.string.follow)//已关注
                tvFollowState.setBackgroundResource(R.drawable.rectangle_gray)
                tvFollowState.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
        }
        GlideUtils.loadAvatar(item.avatar,holder.getView(R.id.ivAvatar))
        GlideUtils.loadImageNotDefault(context, item.avatar_frame, holder.getView(R.id.ivAvatarFrame))
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BeanBaseAuthor,
        payloads: List<Any>
    ) {
        // With no payloads the call is passed to the superclass. Any payload, whatever its
        // content, triggers the same follow-button repaint as the full bind.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            //更改关注
            val tvFollowState = holder.getView<TextView>(R.id.tvFollowState)
            when(item.followStatus){
                0 -> {
                    tvFollowState.text = context.resources.getString(R.string.un_follow)//未关注
                    tvFollowState.setBackgroundResource(R.drawable.bg_pink_gradient_radius3)
                    tvFollowState.setTextColor(ContextCompat.getColor(context,R.color.white))
                }
                1,2 ->{
                    tvFollowState.text = context.resources.getString(R.string.follow)//已关注
                    tvFollowState.setBackgroundResource(R.drawable.rectangle_gray)
                    tvFollowState.setTextColor(ContextCompat.getColor(context,R.color.white))
                }
            }
        }
    }
}

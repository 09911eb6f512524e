/*
 * Binds friend profiles into a load-more invite list. Each row shows the name, follower count,
 * description and avatar with frame, plus a share button whose wording depends on follow state.
 */
package com.branotia.shots.video.module.mine.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.BeanFriendInfo
import com.quarenia.common.utils.glide.GlideUtils

class InvitePersonAdapter:
    BaseQuickAdapter<BeanFriendInfo, BaseViewHolder>(R.layout.item_invite_person), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanFriendInfo) {
        holder.setText(R.id.tvName,item.nickname)
        holder.setText(R.id.tvFollowers,"Followers:"+item.convertFansNumber())
        // A null or empty description falls back to a fixed self-introduction line.
        holder.setText(R.id.tvDesc,if (TextUtils.isEmpty(item.des)) "I forgot to introduce myself"
        else item.des)
        // Status 0 asks the user to follow and share, while 1 or 2 only share. Any other value
        // leaves tvShareNow as it was.
        when(item.getFollowStatus()){
            0 -> {
                holder.setText(R.id.tvShareNow,"Follow And Share")//未关注
            }
            1,2 ->{
                holder.setText(R.id.tvShareNow,"Share")//已关注
            }
        }
        GlideUtils.loadAvatar(item.avatar,holder.getView(R.id.ivAvatar))
        GlideUtils.loadImageNotDefault(context,item.getAvatarFrame(),holder.getView(R.id.ivAvatarFrame))
    }
}

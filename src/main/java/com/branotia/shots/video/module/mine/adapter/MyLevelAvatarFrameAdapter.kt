/*
 * Binds level avatar-frame entries, each showing "Lv.N", a name, the frame image, and a lock icon
 * when the item's lock flag is 1.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.quarenia.common.utils.glide.GlideUtils

class MyLevelAvatarFrameAdapter(private val level: Int) :
    BaseQuickAdapter<BeanPersonalBg, BaseViewHolder>(R.layout.item_level_avatar_frame) {
    override fun convert(holder: BaseViewHolder, item: BeanPersonalBg) {
        holder.setText(R.id.tvLevel, "Lv." + item.level)
        holder.setText(R.id.tvName, item.name.toString())
        // Any lock value other than 1 hides the icon. Both branches run so recycled holders reset.
        if (item.lock == 1) {
            holder.setVisible(R.id.ivLocked, true)
        } else {
            holder.setGone(R.id.ivLocked, true)
        }
        GlideUtils.loadImageNotDefault(
            context,
            item.pic,
            holder.getView(R.id.ivAvatarFrame)
        )
    }

}

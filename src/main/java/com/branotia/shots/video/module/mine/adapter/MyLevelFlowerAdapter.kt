/*
 * Binds privilege tiers, showing each tier's level and flower count, and unlocks a tier when the
 * adapter's level reaches it.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.PrivilegeItem

class MyLevelFlowerAdapter(private val level: Int) :
    BaseQuickAdapter<PrivilegeItem, BaseViewHolder>(R.layout.item_level_privileges) {
    override fun convert(holder: BaseViewHolder, item: PrivilegeItem) {
        holder.setText(R.id.tv_level, "Lv.${item.level}")
        holder.setText(R.id.tv_flower_count, item.num.toString())
        // With adapter level 5, a tier at level 5 gets the active icon and no lock, while a tier
        // at level 6 gets the dimmed icon and the lock.
        holder.setImageResource(
            R.id.iv_flower,
            if (level >= item.level) R.mipmap.ic_flower_privileges else R.mipmap.ic_flower_unable
        )
        if (level >= item.level) {
            holder.setGone(R.id.ivLocked, true)
        } else {
            holder.setVisible(R.id.ivLocked, true)
        }
    }
}

/*
 * Binds rows of a paged family picker, showing name, member count, cover, a selected or unselected
 * mark, the family level icon and a muted state. The muted check runs last in convert, so its icon
 * and faded alpha override the selection mark. A bind with payloads repaints only the selection
 * mark from item.selected, which lets callers toggle selection without reloading images.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class SelectFamilyAdapter :
    BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_select_family),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FamilyBean) {
        holder.setText(R.id.tvName, item.familyName)
        holder.setText(R.id.tvCount, item.memberNums.toString())


        val imageView = holder.getView<ImageView>(R.id.ivCover)
        GlideUtils.loadRoundedCornersFamilyCover(
            context,
            item.photoProfile,
            UIUtils.dp2px(context, 4f),
            imageView
        )


        // selected == 1 means chosen, and every other value, including 0, shows the unselected
        // mark.
        if (item.selected == 1) {
            holder.setImageResource(R.id.ivSelected, R.mipmap.ic_selected)
        } else {
            holder.setImageResource(R.id.ivSelected, R.mipmap.ic_unselect)
        }

        // Loaded at its original size into a target bound to tvLevel, so the icon sits at the end
        // of tvLevel and a new bind cancels the last one. Bounds must be set before
        // setCompoundDrawables or it draws nothing.
        val textView = holder.getView<TextView>(R.id.tvLevel)
        Glide.with(context)
            .load(item.familyLevelIcon)
            .override(Target.SIZE_ORIGINAL)
            .into(object : CustomViewTarget<TextView, Drawable>(textView) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // 设置 Drawable 的大小
                    resource.bounds = Rect(
                        0, 0, resource.intrinsicWidth, resource.intrinsicHeight
                    )
                    textView.setCompoundDrawables(
                        null,
                        null,
                        resource,
                        null
                    )
                }

                // Failure and clearing both remove the icon, so a reused row never keeps the
                // previous family's level image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    textView.setCompoundDrawables(null, null, null, null)
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    textView.setCompoundDrawables(null, null, null, null)
                }
            })



        // Alpha is reset to 1 in the else branch because a reused row keeps the 0.5 fade from a
        // muted item. For muted rows the muted icon replaces whatever selection mark was set
        // above.
        if (item.mute == 1) {
            holder.itemView.alpha = 0.5f
            holder.setVisible(R.id.tvMuted, true)
            holder.setImageResource(R.id.ivSelected, R.mipmap.ic_unselect_muted)
        } else {
            holder.itemView.alpha = 1f
            holder.setGone(R.id.tvMuted, true)
        }

    }

    /**
     * Any non-empty payload list takes the light path, while an empty list falls back to the full
     * bind in the base class.
     */
    override fun convert(holder: BaseViewHolder, item: FamilyBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            if (item.selected == 1) {
                holder.setImageResource(R.id.ivSelected, R.mipmap.ic_selected)
            } else {
                holder.setImageResource(R.id.ivSelected, R.mipmap.ic_unselect)
            }
        }
    }

}

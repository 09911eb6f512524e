/*
 * Shows each family as a rounded cover image with 3dp corners. The row layout's root view must
 * itself be an ImageView, because convert casts itemView directly and the cast throws otherwise.
 */
package com.branotia.shots.video.module.family.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class ToFamilyAdapter : BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_to_family) {
    override fun convert(holder: BaseViewHolder, item: FamilyBean) {


        val imageView = holder.itemView as ImageView
        GlideUtils.loadRoundedCornersFamilyCover(
            context,
            item.photoProfile,
            UIUtils.dp2px(context, 3f),
            imageView
        )

    }

}

/*
 * Lists categories as selectable chips, where a selected item gets a pink-stroked background and a
 * check icon. A full bind draws the chip from item.selected. A payload bind flips that flag on the
 * model itself and then redraws only the background and the icon, so the model and the view change
 * in the same step.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanCategory
import com.quarenia.common.utils.glide.GlideUtils

class SelectCategoryAdapter :
    BaseQuickAdapter<BeanCategory, BaseViewHolder>(R.layout.item_category_list) {

    override fun convert(holder: BaseViewHolder, item: BeanCategory) {

        if (item.selected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_31314c_stroke_pink_radius27)
            holder.setVisible(R.id.ivSelected, true)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_31314c_radius27)
            holder.setGone(R.id.ivSelected, true)
        }
        holder.setText(R.id.tvName, item.name.toString())
        val imageView: ImageView = holder.getView(R.id.ivIcon)
        GlideUtils.loadImage(context, item.icon, imageView)
    }

    /**
     * Each non-empty payload bind toggles item.selected once, so a caller that notifies the same
     * item twice with a payload switches it back to its earlier state.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: BeanCategory,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, which falls back to the two-argument
            // convert above.
            super.convert(holder, item, payloads)
        } else {
            //局部刷新
            item.selected = !item.selected
            if (item.selected) {
                holder.itemView.setBackgroundResource(R.drawable.bg_31314c_stroke_pink_radius27)
                holder.setVisible(R.id.ivSelected, true)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_31314c_radius27)
                holder.setGone(R.id.ivSelected, true)
            }
        }
    }

}

/*
 * Binds personal-background entries, showing level, name, a lock icon and a rounded preview. The
 * preview is sized in code so two columns fill the screen width.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class MyLevelPersonBgAdapter(private val level: Int) :
    BaseQuickAdapter<BeanPersonalBg, BaseViewHolder>(R.layout.item_level_person_bg) {
    override fun convert(holder: BaseViewHolder, item: BeanPersonalBg) {
        holder.setText(R.id.tvLevel, "Lv." + item.level)
        holder.setText(R.id.tvName, item.name.toString())
        if (item.lock == 1) {
            holder.setVisible(R.id.ivLocked, true)
        } else {
            holder.setGone(R.id.ivLocked, true)
        }
        val ivPersonalBg = holder.getView<ImageView>(R.id.ivPersonalBg)
        // Two columns with 80dp of total horizontal spacing, 140:61 aspect ratio
        val itemWidth = (UIUtils.getScreenWidth(context) - UIUtils.dp2px(context, 80f)) / 2
        // For example, a 1080px screen with 80dp equal to 240px gives a width of (1080-240)/2=420
        // and a height of 420*61/140=183. Multiplying before dividing keeps integer precision.
        val layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemWidth * 61 / 140)
        // The fresh LayoutParams replace whatever the layout file set, so the parent constraints
        // and top margin must be re-added here.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = UIUtils.dp2px(context, 10f)
        ivPersonalBg.layoutParams = layoutParams
        // The image is drawn with 4dp rounded corners into the resized view.
        GlideUtils.loadRoundedCornersImageNotDefault(
            context, item.pic, UIUtils.dp2px(context, 4f),
            ivPersonalBg
        )
    }

}

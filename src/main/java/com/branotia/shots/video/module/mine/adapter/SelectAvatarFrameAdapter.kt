/*
 * Binds avatar-frame entries to grid cells. Each cell shows a level label and the frame picture
 * and name. It shows a lock icon when lock is 1, a pink-stroked background when use is 1, and an
 * optional gradient level badge. The badge views are cleared at the start of every bind and are
 * redrawn only when the item supplies both colours and a level icon.
 */
package com.branotia.shots.video.module.mine.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class SelectAvatarFrameAdapter : BaseQuickAdapter<BeanPersonalBg, BaseViewHolder>(R.layout.item_avatar_frame) {

    override fun convert(holder: BaseViewHolder, item: BeanPersonalBg) {
        holder.setText(R.id.tv_level,  "Lv.${item.level}")
        if (item.lock == 1) {
            holder.setVisible(R.id.ivLock, true)
        } else {
            // setGone removes the lock icon from the layout instead of leaving an empty space, so
            // every lock value other than 1 collapses it.
            holder.setGone(R.id.ivLock, true)
        }
        if (item.use == 1) {
            holder.itemView.setBackgroundResource(R.drawable.bg_252638_stroke_pink_radius8)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_252638_radius8)
        }
        val imageView: ImageView = holder.getView(R.id.ivAvatarFrame)
        GlideUtils.loadLevelImage(context, item.pic, imageView)
        holder.setText(R.id.tvName, item.name)

        // The badge is restyled only when both a colour list and a level icon exist; otherwise the
        // views are left empty.
        val colors: List<String>? = item.getLevelBgColors();
        // Holders are reused between items, so without this reset a cell once bound to an item
        // with a badge would keep that badge for an item without one.
        holder.getView<ConstraintLayout>(R.id.layout_level).background = null
        holder.getView<ImageView>(R.id.iv_level).setImageDrawable(null)
        if (colors != null) {
            if (!TextUtils.isEmpty(item.level_icon)) {
                // Indexes 0 and 1 are read directly, so the colour list needs at least two entries
                // in a format Color.parseColor accepts, such as "#FF8800"; fewer entries or a bad
                // string throw here.
                val colorsStart = intArrayOf(
                    Color.parseColor(colors[0]),
                    Color.parseColor(colors[1])
                )
                // With RIGHT_LEFT the gradient starts with colors[0] at the right edge and fades
                // to colors[1] at the left.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    colorsStart
                )
                // The 7dp radius is converted to pixels, so the badge corners keep the same
                // physical size on every screen density.
                gradientDrawable.cornerRadius = UIUtils.dp2px(context, 7f).toFloat()

                val layoutLevel: ConstraintLayout = holder.getView(R.id.layout_level)
                val ivLevel: ImageView = holder.getView(R.id.iv_level)
                layoutLevel.background = gradientDrawable
                GlideUtils.loadLevelImage(
                    context,
                    item.level_icon,
                    ivLevel
                )
            }
        }

    }
}

/*
 * Binds personal background options into full-width banner cards. Each card shows the level, lock
 * state, name, and a Using/Use label chosen by the use flag. The picture box is sized from the
 * screen width in a fixed 1080:471 shape. Pictures whose path ends in ".gif" also get a dynamic
 * tag and an animated load, while other paths get a still load. The lock row is hidden at level 0,
 * and the bottom spacer is shown only on the last card.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class SelectPersonalBgAdapter :
    BaseQuickAdapter<BeanPersonalBg, BaseViewHolder>(R.layout.item_personal_bg), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanPersonalBg) {

        holder.setText(R.id.tvNum, item.level.toString())


        // Only lock value 1 shows the locked text and icon; any other value shows the unlocked
        // icon with empty text.
        if (item.lock == 1) {
            holder.setText(R.id.tvLock, "locked")
            holder.setImageResource(R.id.ivLock, R.mipmap.ic_locked)
        } else {
            holder.setText(R.id.tvLock, "")
            holder.setImageResource(R.id.ivLock, R.mipmap.ic_unlocked)
        }
        holder.setText(R.id.tvName, item.name)
        if (item.use == 1){
            holder.setBackgroundResource(R.id.tvStatus,R.drawable.bg_using)
            holder.setText(R.id.tvStatus, "Using")
        }else{
            holder.setBackgroundResource(R.id.tvStatus,R.drawable.bg_use)
            holder.setText(R.id.tvStatus, "Use")
        }
        //等级为0时不显示锁
        if (item.level == 0){
            holder.setGone(R.id.layoutLock,true)
        }else{
            holder.setVisible(R.id.layoutLock,true)
        }

        //图片按 1080:471 比例显示
        val imageHeight = (UIUtils.getScreenWidth(context) - UIUtils.dp2px(context, 20f)) * 471 / 1080
        val lp = ConstraintLayout.LayoutParams(
            UIUtils.getScreenWidth(context) - UIUtils.dp2px(
                context,
                20f
            ),
            imageHeight
        )
        val imageView: ImageView = holder.getView(R.id.ivImage)
        // Setting both sizes in pixels before the load means the image box already has its final
        // shape while Glide fetches the picture.
        imageView.layoutParams = lp

        // The check is a case-sensitive suffix match on the path, so a name ending in ".GIF" takes
        // the still-image branch.
        if (item.pic.endsWith(".gif")) {
            //显示动态图标
            holder.setVisible(R.id.layoutDynamic, true)
            GlideUtils.loadRoundedCornersGif(
                context,
                item.pic,
                -1,
                -1,
                UIUtils.dp2px(context, 6f),
                imageView
            )
        } else {
            holder.setGone(R.id.layoutDynamic, true)
            GlideUtils.loadRoundedCornersImageNotDefault(
                context,
                item.pic,
                UIUtils.dp2px(context, 6f),
                imageView
            )
        }

        // The spacer depends on the position compared with the current data size. When rows are
        // appended, the previous last card keeps its spacer until that card is rebound.
        if (holder.absoluteAdapterPosition == data.size - 1){
            holder.setVisible(R.id.viewBottom, true)
        }else{
            holder.setGone(R.id.viewBottom, true)
        }
    }
}

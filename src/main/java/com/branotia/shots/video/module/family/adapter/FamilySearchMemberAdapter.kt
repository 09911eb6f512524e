/*
 * Fills one row of a paged member list from a BeanMyFollowOrMyFansList: name, level badge, ID
 * text, family role badges, avatar and avatar frame. BaseQuickAdapter calls convert for each row
 * it binds, so every branch that shows a view must also hide or clear it for rows reused from
 * earlier items. LoadMoreModule adds the library's load-more footer and paging callbacks, and the
 * caller drives them.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.BeanMyFollowOrMyFansList
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class FamilySearchMemberAdapter :
    BaseQuickAdapter<BeanMyFollowOrMyFansList, BaseViewHolder>(R.layout.item_search_family_member),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanMyFollowOrMyFansList) {


        holder.setText(R.id.tvName, item.nickname)


        val levelBgColors = item.levelBgColors
        // The badge background is built only when both the color list and the icon URL exist. The
        // list must hold at least two strings that Color.parseColor accepts, such as "#FF8A00", or
        // parsing throws.
        if (levelBgColors != null && !TextUtils.isEmpty(item.level_icon)) {
            val backgroundColors = intArrayOf(
                Color.parseColor(levelBgColors[0]),  // 起始颜色
                Color.parseColor(levelBgColors[1])   // 结束颜色
            )
            val backgroundDrawable = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,  // 渐变方向从右到左
                backgroundColors  // 渐变颜色数组
            )
            // Converts 7dp to pixels for the rounded corners, so at density 3 the radius is 21px.
            backgroundDrawable.cornerRadius = UIUtils.dp2px(context, 7f).toFloat()// 圆角
            val viewLinearLayout = holder.getView<ConstraintLayout>(R.id.layoutBg)
            val imageView = holder.getView<ImageView>(R.id.ivLevelLogo)
            //用户头像等级背景
            viewLinearLayout.background = backgroundDrawable //应用背景的ConstraintLayout
            GlideUtils.loadImage(context, item.level_icon, imageView)
        } else {
            // Clearing both views stops a reused row from showing the badge of the item it held
            // before.
            holder.getView<ConstraintLayout>(R.id.layoutBg).background = null
            holder.getView<ImageView>(R.id.ivLevelLogo).setImageDrawable(null)
        }
        //用户头像等级
        holder.setText(R.id.tvLevel, "Lv" + item.level)


        // Tag 99 toggles the admin badge. The when block below hides the level badge for 99.
        if (item.familyTag == 99) {
            holder.setVisible(R.id.layoutFamilyAdmin, true)
        } else {
            holder.setGone(R.id.layoutFamilyAdmin, true)
        }

        if (!TextUtils.isEmpty(item.hashId)) {
            holder.setText(R.id.tvHashId, "QuareNiaID:" + item.hashId)
        }

        // Only tags 0, 1, 9 and 99 are handled; any other value leaves layoutFamilyLevel untouched
        // here.
        when (item.familyTag) {
            0, 99 -> {
                holder.setGone(R.id.layoutFamilyLevel, true)
            }

            // Tags 1 and 9 each set background, label and icon together, so a reused row that held
            // the other role is fully overwritten.
            1 -> {
                holder.setVisible(R.id.layoutFamilyLevel, true)
                holder.setBackgroundResource(R.id.layoutFamilyLevel, R.drawable.bg_family_star)
                holder.setText(R.id.tvFamilyLevel, "Star")
                holder.setImageResource(R.id.ivFamilyLevel, R.mipmap.ic_family_star)
            }

            9 -> {
                holder.setVisible(R.id.layoutFamilyLevel, true)
                holder.setBackgroundResource(R.id.layoutFamilyLevel, R.drawable.bg_family_leader)
                holder.setText(R.id.tvFamilyLevel, "Founder")
                holder.setImageResource(R.id.ivFamilyLevel, R.mipmap.ic_family_patriarch)
            }

        }


        val avatar = item.avatar



        val imageView = holder.getView<ImageView>(R.id.ivAvatar)



        GlideUtils.loadAvatar(avatar, imageView)

        val ivAvatarFrame = holder.getView<ImageView>(R.id.ivAvatarFrame)
        val avatarFrame = item.avatar_frame
        GlideUtils.loadImageNotDefault(context, avatarFrame, ivAvatarFrame)
    }


}

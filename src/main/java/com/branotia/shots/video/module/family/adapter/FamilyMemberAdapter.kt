/*
 * Binds family member rows, with type choosing whether a follow button appears. The full bind
 * fills the nickname, a gradient level badge, an owner or admin tag from adminTag, the level text,
 * a founder or star tag from familyTag, the avatar and the frame. The payload overload redraws
 * only the follow button. setFollowUI serves both paths, and the payload path writes the new
 * status back into the bean, so a later full bind shows the same state. ADMIN_LIST and MEMBER_LIST
 * serve both as values of type and of adminTag.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.BeanMyFollowOrMyFansList
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

/**
 * type is fixed for the adapter's lifetime, and only MEMBER_LIST enables the follow button.
 */
class FamilyMemberAdapter(val type: Int) :
    BaseQuickAdapter<BeanMyFollowOrMyFansList, BaseViewHolder>(R.layout.item_family_member),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BeanMyFollowOrMyFansList) {
        helper.setText(R.id.tvName, item.nickname)
        val levelBgColors = item.levelBgColors
        if (levelBgColors != null && !TextUtils.isEmpty(item.level_icon)) {
            //组件使用 该颜色配置 进行渐变
            val color1 = Color.parseColor(levelBgColors[0])
            // levelBgColors needs two parseable entries, or this throws. The badge corner radius
            // here is 7dp.
            val color2 = Color.parseColor(levelBgColors[1])
            val gd = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(color1, color2)
            )
            gd.cornerRadius = UIUtils.dp2px(context, 7f).toFloat()
            val layoutLevel = helper.getView<ConstraintLayout>(R.id.layoutLevel)
            val lvIcon = helper.getView<ImageView>(R.id.ivLevel)
            layoutLevel.background = gd
            GlideUtils.loadImage(context, item.level_icon, lvIcon)
        } else {
            // Clearing the background and icon keeps a recycled row from showing the previous
            // member's badge. The badge layout itself stays visible, unlike in
            // ContributionRankingAdapter.
            helper.getView<ConstraintLayout>(R.id.layoutLevel).background = null
            helper.getView<ImageView>(R.id.ivLevel).setImageDrawable(null)
        }
        // ADMIN_LIST shows the owner tag; MEMBER_LIST (an admin) shows the layout's admin tag,
        // reset because the view may have shown an owner; any other value hides the tag view.
        when (item.adminTag) {
            ADMIN_LIST -> {
                helper.setVisible(R.id.layoutFamilyAdmin, true)
                helper.setImageResource(R.id.ivFamilyAdmin, R.mipmap.ic_family_patriarch)
                helper.setBackgroundResource(R.id.layoutFamilyAdmin, R.drawable.bg_family_admin)
                helper.setText(R.id.tvFamilyAdmin, "Owner")
            }

            MEMBER_LIST -> {
                helper.setVisible(R.id.layoutFamilyAdmin, true)
                helper.setImageDrawable(R.id.ivFamilyAdmin, null)
                helper.setBackgroundResource(R.id.layoutFamilyAdmin, 0)
                helper.setText(R.id.tvFamilyAdmin, "Family admin")
            }

            else -> helper.setGone(R.id.layoutFamilyAdmin, true)
        }
        if (type == MEMBER_LIST) {
            helper.setVisible(R.id.tvFollow, true)
            // Hides the button on the current user's own row, found by comparing userId against
            // the logged-in UserModel uid.
            if (item.userId == UserModel.getInstance().userUid) {
                helper.setGone(R.id.tvFollow, true)
            } else {
                helper.setVisible(R.id.tvFollow, true)
                setFollowUI(item.followStatus, helper.getView(R.id.tvFollow))
            }
        } else {
            helper.setGone(R.id.tvFollow, true)
        }
        // This is set unconditionally, so a member with no badge colours still shows "Lv" followed
        // by the level value, e.g. "Lv0".
        helper.setText(R.id.tvLevel, "Lv${item.level}")
        // 9 marks the founder and 1 a star member; 0 and 99 hide the tag, and any other value
        // leaves the view as it was.
        when (item.familyTag) {
            9 -> {
                helper.setVisible(R.id.layoutFamilyLevel, true)
                helper.setBackgroundResource(R.id.layoutFamilyLevel, R.drawable.bg_family_leader)
                helper.setText(R.id.tvFamilyLevel, "Founder")
                helper.setImageResource(R.id.ivFamilyLevel, R.mipmap.ic_family_patriarch)
            }

            1 -> {
                helper.setVisible(R.id.layoutFamilyLevel, true)
                helper.setBackgroundResource(R.id.layoutFamilyLevel, R.drawable.bg_family_star)
                helper.setText(R.id.tvFamilyLevel, "Star")
                helper.setImageResource(R.id.ivFamilyLevel, R.mipmap.ic_family_star)
            }

            0, 99 -> helper.setGone(R.id.layoutFamilyLevel, true)
            else -> {}
        }
        GlideUtils.loadAvatar(item.avatar, helper.getView(R.id.ivAvatar))
        GlideUtils.loadImageNotDefault(context, item.avatar_frame, helper.getView(R.id.ivAvatarFrame))
    }

    /**
     * A non-empty payload is taken as the new follow status: its first element's toString()
     * becomes item.followStatus. For example, payload "1" switches the button to the follow text
     * with the gray background. Only tvFollow is touched, so the type and own-row checks are not
     * rerun.
     */
    override fun convert(helper: BaseViewHolder, item: BeanMyFollowOrMyFansList, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads)
        } else {
            val status = payloads[0].toString()
            item.followStatus = status
            val tvFollow = helper.getView<TextView>(R.id.tvFollow)
            setFollowUI(status, tvFollow)
        }
    }

    /**
     * Maps a status string to text, background and colour. "0" gives the un_follow string on the
     * gradient background, and "1" and "2" give the follow string on the gray rectangle; all three
     * use colour E2E2E2. Any other value leaves the view as last drawn, which on a recycled holder
     * may be another member's state.
     */
    private fun setFollowUI(status: String, textView: TextView) {
        when (status) {
            "0" -> {
                textView.text = context.resources.getString(R.string.un_follow)
                textView.setBackgroundResource(R.drawable.global_rectangle_button_color_gradation)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_E2E2E2))
            }

            "1", "2" -> {
                textView.text = context.resources.getString(R.string.follow)
                textView.setBackgroundResource(R.drawable.rectangle_gray)
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_E2E2E2
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * These codes are compared with both the constructor's type and each item's adminTag.
     */
    companion object {
        const val ADMIN_LIST = 1
        const val MEMBER_LIST = 2
    }
}

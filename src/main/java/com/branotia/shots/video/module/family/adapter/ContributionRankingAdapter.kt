/*
 * Binds contribution-ranking rows for a load-more list. Each ContributionBean fills the name, "N
 * points" and rank texts, an optional gradient level badge, the avatar and an optional avatar
 * frame. Every view is set in both branches of each check, so a recycled holder never keeps the
 * previous row's badge or frame.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.model.ContributionBean
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class ContributionRankingAdapter :
    BaseQuickAdapter<ContributionBean, BaseViewHolder>(R.layout.item_contribution_ranking),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ContributionBean) {
        helper.setText(R.id.tvName, item.name)
        helper.setText(R.id.tvPoints, item.sumExp.toString() + " points")
        helper.setText(R.id.tvRanking, item.rank.toString())
        val layoutLevel = helper.getView<View>(R.id.layoutLevel)
        val colors = item.getLevelBgColor()
        val level = item.level
        // Level badge is drawn only with a non-negative level, a colour list and an icon;
        // otherwise the badge layout is hidden and its text and icon cleared.
        if (level >= 0 && colors != null && !TextUtils.isEmpty(item.levelIcon)) {
            helper.setText(R.id.tvLevel, "Lv$level")
            layoutLevel.visibility = View.VISIBLE
            //组件使用 该颜色配置 进行渐变
            val color1 = Color.parseColor(colors[0])
            val color2 = Color.parseColor(colors[1])
            val gd = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(color1, color2)
            )
            gd.cornerRadius = UIUtils.dp2px(context, 6f).toFloat()
            layoutLevel.background = gd
            GlideUtils.loadLevelImage(context, item.levelIcon, helper.getView(R.id.ivLevel))
        } else {
            layoutLevel.visibility = View.GONE
            helper.setText(R.id.tvLevel, "")
            // Resource id 0 clears the icon, so a recycled row does not show the last bound level
            // image.
            helper.setImageResource(R.id.ivLevel, 0)
        }
        GlideUtils.loadAvatar(item.momentAvatar, helper.getView(R.id.ivAvatar))
        if (!TextUtils.isEmpty(item.momentAvatarFrame)) {
            helper.setVisible(R.id.ivAvatarFrame, true)
            GlideUtils.loadImageNotDefault(
                context,
                item.momentAvatarFrame,
                helper.getView(R.id.ivAvatarFrame)
            )
        } else {
            helper.setGone(R.id.ivAvatarFrame, true)
        }
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07" and 12 gives "12". A negative value
     * such as -3 gives "0-3", because only the upper bound is checked.
     */
    private fun getIndex(index: Int): String {
        return if (index < 10) "0$index"
        else index.toString()
    }
}

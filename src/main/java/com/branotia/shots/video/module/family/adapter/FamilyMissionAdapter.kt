/*
 * Binds family mission rows: title, points tip, icon, a progress bar with "done/limit" text, and a
 * status pill styled as finished or pending. Type 1 rows are check-in missions; they hide the
 * progress views and use check-in wording. The payload overload flips only the pill to the
 * checked-in style and does not touch the bean.
 */
package com.branotia.shots.video.module.family.adapter

import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.model.FamilyMissionBean
import com.quarenia.common.utils.glide.GlideUtils

class FamilyMissionAdapter : BaseQuickAdapter<FamilyMissionBean, BaseViewHolder>(R.layout.item_family_mission) {
    override fun convert(helper: BaseViewHolder, item: FamilyMissionBean) {
        helper.setText(R.id.tvTitle, item.name)
        helper.setText(R.id.tvTips, "${item.exp} points per time,maximum ${item.top_exp}")
        val progressBar = helper.getView<ProgressBar>(R.id.progress)
        if (item.had_complete <= 0) {
            progressBar.progress = 0
        } else {
            val hadComplete = item.had_complete
            // Float division turns the count into a percentage: 3 of 5 gives 60. With top_limit 0
            // the quotient is infinite, toInt gives Int.MAX_VALUE, and ProgressBar clamps that to
            // its maximum.
            val progress = hadComplete.toFloat() / item.top_limit * 100
            progressBar.progress = progress.toInt()
        }
        helper.setText(R.id.tvProgress, item.had_complete.toString() + "/" + item.top_limit)
        GlideUtils.loadImage(context, item.icon, helper.getView(R.id.ivAvatar))
        val textView = helper.getView<TextView>(R.id.tvStatus)
        // Finished styling needs exact equality, so a count above top_limit shows the pending
        // style.
        if (item.had_complete == item.top_limit) {
            textView.text = if (item.type == 1) "Checked in" else "Completed"
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_8C8B9A))
            textView.setBackgroundResource(R.drawable.bg_gary_unselect_radius11)
        } else {
            textView.text = if (item.type == 1) "Check in" else "To Do"
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            textView.setBackgroundResource(R.drawable.bg_pink_gradient_radius11)
        }
        if (item.type == 1) {
            helper.setGone(R.id.progress, true)
            helper.setGone(R.id.tvProgress, true)
        } else {
            helper.setVisible(R.id.progress, true)
            helper.setVisible(R.id.tvProgress, true)
        }
    }

    override fun convert(helper: BaseViewHolder, item: FamilyMissionBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads)
        } else {
            //状态改为 已打卡
            val textView = helper.getView<TextView>(R.id.tvStatus)
            // Any non-empty payload leads here whatever its content. item.had_complete is left
            // unchanged, so a later full bind restyles the pill from the bean.
            textView.text = "Checked in"
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_8C8B9A))
            textView.setBackgroundResource(R.drawable.bg_gary_unselect_radius11)
        }
    }
}

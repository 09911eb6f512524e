/*
 * Binds mission rows in a paged list. Each row shows a title, a reward label, "done/total"
 * progress, an optional icon, a new badge, and either an action button or a received marker.
 * Binding first rewrites the bean's complete_time for type 2 missions, so later reads of that item
 * see the rebound value. The text set early is then overridden by later checks: the completion
 * check replaces progress and the button, and type 7 rows replace both progress and reward text at
 * the end.
 */
package com.branotia.shots.video.module.mine.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanMission
import com.branotia.shots.video.util.OnLineTimeUtil
import com.quarenia.common.utils.glide.GlideUtils

class MissionAdapter :
    BaseQuickAdapter<BeanMission, BaseViewHolder>(R.layout.item_mission),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanMission) {
        // Type 2 progress is recomputed on every bind from the online timer through integer
        // division, so 150 becomes 2. Because it is written into the item, list data changes as a
        // side effect of binding.
        if (item.type == 2) {
            item.complete_time =
                (OnLineTimeUtil.getOnLineTime().toInt()) / 60 // 目前在线时长，分钟
            // Status 1 forces progress to the total, so a finished mission never shows a lower
            // live count.
            if (item.status == 1) {//**全部完成
                item.complete_time = item.all_times
            }
        }
        holder.setText(R.id.tvTitle, item.title)
        // Builds the reward label: exp only gives "50Exp", exp plus coins gives "50Exp 10V-Coins";
        // with exp zero only the coin count is shown as "10V-Coins", and both zero leaves it
        // empty.
        var str = if (item.exp != 0) item.exp.toString() + "Exp" else ""
        if (str.isEmpty() && item.coins != 0) {
            str = item.coins.toString() + "V-Coins"
        } else if (str.isNotEmpty()) {
            if (item.coins != 0 && item.coins != 0) {
                str += (" " + item.coins.toString() + "V-Coins")
            }
        }

        holder.setText(R.id.tvUp, str)
        holder.setText(
            R.id.tvFinish,
            item.complete_time.toString() + "/" + item.all_times
        )
        if (!TextUtils.isEmpty(item.icon)) {
            GlideUtils.loadImage(context, item.icon, holder.getView(R.id.ivIcon))
        }
        val tvButton = holder.getView<TextView>(R.id.tvButton)
        // Overshoot is clamped in the display, so 35 of 30 shows "30/30". Type 7 is excluded
        // because its text is replaced below.
        if ((item.complete_time >= item.all_times) && item.type != 7) {
            holder.setText(R.id.tvFinish, item.all_times.toString() + "/" + item.all_times)
            tvButton.text = "Receive"
            tvButton.background = context.resources.getDrawable(R.drawable.bg_receive, null)
        } else {
            tvButton.text = "To Do"
            tvButton.background =
                context.resources.getDrawable(R.drawable.bg_pink_gradient_radius13, null)
        }
        // Both branches set visibility, so a recycled holder never keeps the previous row's badge
        // or button state.
        if (item.is_new == 1) {
            holder.setVisible(R.id.tvNew, true)
        } else {
            holder.setGone(R.id.tvNew, true)
        }
        if (item.status == 1) {
            holder.setVisible(R.id.ivReceive, true)
            holder.setGone(R.id.tvButton, true)
        } else {
            holder.setVisible(R.id.tvButton, true)
            holder.setGone(R.id.ivReceive, true)
        }
        // This must stay after the earlier steps because it overwrites their text. For example,
        // exp 5 and income 40 show "Get 5 Exp for every 1 V-Coin sent" and "Get 40 Exp today".
        if (item.type == 7) {//礼物收益
            holder.setGone(R.id.tvFinishTip, true)
            holder.setText(R.id.tvFinish, "Get ${item.exp} Exp for every 1 V-Coin sent")
            holder.setText(R.id.tvUp, "Get ${item.income} Exp today")
            tvButton.text = "To Do"
            tvButton.background = context.resources.getDrawable(R.drawable.bg_pink_gradient_radius13, null)
        } else {
            holder.setVisible(R.id.tvFinishTip, true)
        }
    }

}

/*
 * Binds recharge packages into item_recharge_list rows, showing hot and bonus badges and a price
 * stored in hundredths.
 */
package com.quarenia.common.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarenia.common.R
import com.quarenia.common.model.BeanRecharge

class RechargeAdapter :
    BaseQuickAdapter<BeanRecharge, BaseViewHolder>(R.layout.item_recharge_list) {
    /**
     * Set to true before binding to switch rows to the dialog look: grey rounded background and
     * dark count text.
     */
    var isDialog = false
    override fun convert(holder: BaseViewHolder, item: BeanRecharge) {
        if (isDialog) {
            holder.itemView.setBackgroundResource(R.drawable.bg_gary_radius_4)
            holder.setTextColor(R.id.tvRechargeCount,ContextCompat.getColor(context,R.color.color_333333))
        }
        // Each badge is set visible or gone in both branches, so recycled rows never keep a stale
        // state.
        if (item.isHot == 1) holder.setVisible(R.id.tvHot, true)
        else holder.setGone(R.id.tvHot, true)

        if (item.giveNum > 0) holder.setVisible(R.id.tvGiveCount, true)
        else holder.setGone(R.id.tvGiveCount, true)

        holder.setText(R.id.tvRechargeCount, item.num.toString())
        holder.setText(R.id.tvGiveCount, "+${item.giveNum}")

        // price is in hundredths: 5000 gives 50 with no decimals, while 4999 leaves remainder 99
        // and is shown as 49.99 through float division.
        var price = "\u20B9 ${item.price / 100}"
        if ((item.price % 100) != 0) price = "\u20B9 ${item.price / 100f}"

        holder.setText(R.id.tvRs, price)

    }
}

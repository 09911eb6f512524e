/*
 * Binds cash-out options from BeanCoins into a load-more list, one row per option. Each row shows
 * the cash value and the diamond count followed by the localized diamonds label.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.BeanCoins

class CashOutAdapter: BaseQuickAdapter<BeanCoins, BaseViewHolder>(R.layout.item_cash_out),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BeanCoins) {
        holder.setText(R.id.tvCash,"${item.cash}")
        holder.setText(R.id.tvDiamondsCount,"${item.diamonds} ${context.getString(R.string.diamonds)}")
    }
}

/*
 * Binds coin-conversion options from BeanCoins into a load-more list. Each row shows the coin
 * amount and the diamond count with the localized diamonds label.
 */
package com.branotia.shots.video.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.model.BeanCoins

class Convert2CoinsAdapter: BaseQuickAdapter<BeanCoins, BaseViewHolder>(R.layout.item_convert_2_coins),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BeanCoins) {
        holder.setText(R.id.tvVCoinsCount,"${item.coins}")
        holder.setText(R.id.tvDiamondsCount,"${item.diamonds} ${context.getString(R.string.diamonds)}")
    }
}

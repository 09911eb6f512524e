/*
 * Binds a paged list of gift rows, showing the gift image, its name, the total count prefixed with
 * x and the price suffixed with Vcoins.
 */
package com.quarenia.common.widget.dialog.gift.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarenia.common.R
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.dialog.gift.data.BeanMyVideoGift

class ItemMyGiftAdapter : BaseQuickAdapter<BeanMyVideoGift, BaseViewHolder>(
    R.layout.item_gift_my, null
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BeanMyVideoGift) {
        //图标
        GlideUtils.loadGiftImage(context,item.skuImg,holder.getView(R.id.ivIcon))
        //name
        holder.setText(R.id.tvName,item.spuName)
        //count
        holder.setText(R.id.tvCount,"x${item.totalNum}")
        //coins
        holder.setText(R.id.tvPrice,"${item.price}Vcoins")
    }
}

/*
 * Shows live sessions in a list that supports load-more, with each item drawn by a title-row
 * layout or a session-row layout chosen by its item type; both layouts show the item's liveTime in
 * tvTitle.
 */
package com.branotia.live.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.live.R
import com.branotia.live.model.ItemBeanLiveSession

class LiveSessionListAdapter : BaseMultiItemQuickAdapter<ItemBeanLiveSession, BaseViewHolder>(),
        LoadMoreModule {

    /**
     * Item type 1 is registered to the title-row layout and type 0 to the session-row layout.
     */
    init {
        addItemType(1, R.layout.item_live_session_title)
        addItemType(0, R.layout.item_live_session)
    }

    override fun convert(holder: BaseViewHolder, item: ItemBeanLiveSession) {
        if (holder.itemViewType == 0) {
            holder.setText(R.id.tvTitle, item.liveTime)
        } else {
            holder.setText(R.id.tvTitle, item.liveTime)
        }
    }
}

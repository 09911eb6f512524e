/*
 * Shows a paged bill history as one flat list in which month headers sit between bill rows, with
 * load-more support. The headers must already be placed in the data: type 1 entries print their
 * time as yyyy-MM, and type 0 entries show a title, the time as MM-dd HH:mm and a signed, coloured
 * amount.
 */
package com.branotia.shots.video.module.mine.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.BeanBill

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class BillListAdapter:
    BaseMultiItemQuickAdapter<BeanBill, BaseViewHolder>(),
    LoadMoreModule {

    init {
        //1 为月份标题，0 为账单条目
        addItemType(1,R.layout.item_bill_title)
        addItemType(0,R.layout.item_bill)
    }

    override fun convert(holder: BaseViewHolder, item: BeanBill) {
        if (holder.itemViewType == 0) {
            holder.setText(R.id.tvTitle,item.title)
            holder.setText(R.id.tvDate,
                DateTime.parse(item.time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).toString("MM-dd HH:mm"))
            // Type 1 is income: a count of 50 shows "+50" in pink. Any other type shows "-50" in
            // grey, and a null count shows as 0.
            if (item.type == 1) {
                holder.setText(R.id.tvCount,"+${item.count ?:0}")
                holder.setTextColor(R.id.tvCount,ContextCompat.getColor(context,R.color.color_F64E89))
            } else {
                holder.setText(R.id.tvCount,"-${item.count ?:0}")
                holder.setTextColor(R.id.tvCount,ContextCompat.getColor(context,R.color.color_E8E8E8))
            }
            // The divider is hidden only when the next entry is a month header. The last row keeps
            // it because the bounds check fails.
            if (holder.absoluteAdapterPosition+1 < data.size
                && data[holder.absoluteAdapterPosition+1]?.itemType == 1){
                holder.setVisible(R.id.viewFenGe,false)
            }else{
                holder.setVisible(R.id.viewFenGe,true)
            }
        }else{
            holder.setText(R.id.tvTitle,DateTime.parse(item.time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).toString("yyyy-MM"))
        }
    }

}

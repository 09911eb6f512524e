/*
 * Shows coin amounts as text cells and highlights the one at selectIndex. The data is typed Any.
 * The public convert casts each item to Int and passes it to the protected overload, which writes
 * the label and picks the background.
 */
package com.branotia.shots.video.module.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R

class SelectCoinsAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_select_coins),
    LoadMoreModule {
    /**
     * Setting this rebinds every row, because both the old and the new highlighted cells must be
     * redrawn.
     */
    var selectIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    protected fun convert(holder: BaseViewHolder, item: Int) {
        val textView = holder.itemView as TextView
        textView.text = "$item V-Coins"
        // The highlight follows the adapter position, not the coin value; for example, selectIndex
        // 2 highlights the third cell whatever amount it holds.
        if (holder.absoluteAdapterPosition == selectIndex) {
            textView.background = context.resources.getDrawable(R.drawable.bg_select_coins, null)
        } else {
            textView.background = context.resources.getDrawable(R.drawable.bg_unselect_coins, null)
        }
    }

    public override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be an Int, because the cast throws ClassCastException for anything else.
        convert(holder, item as Int)
    }
}

package com.quarenia.common.widget.dialog.gift.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarenia.common.R

/**
 * Lists the gift reply templates; each row shows one template text.
 */
class ItemTemplateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_template) {
    /**
     * The item_template layout must hold a TextView with id tvText to take the text.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvText, item)
    }
}

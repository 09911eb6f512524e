/*
 * Generic BaseQuickAdapter whose row binding comes from a lambda, so callers need no subclass,
 * while LoadMoreModule adds the library's load-more support.
 */
package com.quarenia.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseSimpleAdapter<T>(resId: Int, list: MutableList<T>? = null,private val listener: ((BaseViewHolder, T) -> Unit)? = null) : BaseQuickAdapter<T, BaseViewHolder>(resId, list),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: T) {
        // With no listener, rows keep their inflated layout unchanged.
        listener?.invoke(holder,item)
    }
}

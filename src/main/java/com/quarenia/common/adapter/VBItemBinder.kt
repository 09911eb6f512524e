/*
 * Item binder for the library's multi-type adapter built from two lambdas: one inflates the
 * ViewBinding for a new holder, the other fills it with an item.
 */
package com.quarenia.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

class VBItemBinder<T, V : ViewBinding>(
    private val binding: (inflater: LayoutInflater, parent: ViewGroup) -> V,
    private val bind: (holder: QuickViewBindingItemBinder.BinderVBHolder<V>, item: T) -> Unit
) : QuickViewBindingItemBinder<T, V>() {
    override fun convert(holder: BinderVBHolder<V>, data: T) {
        bind(holder,data)
    }

    /**
     * viewType is ignored, so every holder from this binder uses the same binding.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): V {
        return binding(layoutInflater,parent)
    }
}

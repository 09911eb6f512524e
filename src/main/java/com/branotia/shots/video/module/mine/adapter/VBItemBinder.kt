/*
 * Adapts two lambdas into a view-binding item binder, so a binder can be declared inline without
 * subclassing. The first lambda inflates the binding when a holder is created. The second lambda
 * fills the holder for each data item on every bind.
 */
package com.branotia.shots.video.module.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

/**
 * This is a Quick [QuickViewBindingItemBinder].
 */
class VBItemBinder<T : Any, V : ViewBinding>(
    private val binding: (layoutInflater: LayoutInflater) -> V,
    private val bind: (holder: QuickViewBindingItemBinder.BinderVBHolder<V>, data: T) -> Unit
) : QuickViewBindingItemBinder<T, V>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): V {
        // The parent and viewType are not passed on, so the lambda gets only the inflater and
        // builds the binding without attaching it to the parent.
        return binding.invoke(layoutInflater)
    }

    override fun convert(holder: BinderVBHolder<V>, data: T) {
        bind.invoke(holder, data)
    }

}

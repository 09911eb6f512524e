/*
 * LinearLayoutManager whose layout pass logs exceptions instead of letting them crash the
 * RecyclerView.
 */
package com.quarenia.common.recyclerview

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//捕获布局子项时抛出的异常，只记录日志
class LinearLayoutManagerTry @JvmOverloads constructor(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Log.e("LinearLayoutManager", "RecyclerView onLayoutChildren: $e")
        }
    }
}

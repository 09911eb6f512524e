/*
 * Shows the search history list and keeps the history table, the in-memory list and the listener
 * in step. setData replaces the shown entries. A clear-all or a row's delete first removes the
 * data from storage through RoomHelper, then from mData, then refreshes the list, and only after
 * that tells the listener. A tap on a row only passes its keyword on.
 */
package com.quarenia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.common.databinding.ItemSearchHistoryBinding
import com.quarenia.common.databinding.LayoutSearchHistoryBinding
import com.quarenia.common.room.RoomHelper
import com.quarenia.common.room.entity.SearchHistoryInfo

/**
 * Lists the saved search keywords. A tap on a keyword searches it again, its delete icon removes
 * it from the history, and "Clear all" empties the history table.
 */
class SearchHistoryPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * These callbacks come after the panel has already changed storage and the list, so a listener
     * only reacts and does not need to delete anything itself.
     */
    interface OnSearchHistoryClickListener {
        fun clearAll()
        fun itemClick(tag: String?)
        fun removeItemAfter(item: SearchHistoryInfo)
    }

    private val mLayout = LayoutSearchHistoryBinding.inflate(LayoutInflater.from(context), this, true)
    private val mData = arrayListOf<SearchHistoryInfo>()
    private var mListener: OnSearchHistoryClickListener? = null

    init {
        mLayout.recycler.layoutManager = LinearLayoutManager(context)
        mLayout.recycler.adapter = HistoryAdapter()
        mLayout.tvClearAll.setOnClickListener {
            RoomHelper.deleteTable(SearchHistoryInfo.tableName)
            mData.clear()
            mLayout.recycler.adapter?.notifyDataSetChanged()
            mListener?.clearAll()
        }
    }

    fun setOnTagClickListener(listener: OnSearchHistoryClickListener?) {
        mListener = listener
    }

    /**
     * Copies the entries into mData, so later changes to the passed list are not shown until
     * setData is called again.
     */
    fun setData(data: List<SearchHistoryInfo>) {
        mData.clear()
        mData.addAll(data)
        mLayout.recycler.adapter?.notifyDataSetChanged()
    }

    private inner class HistoryAdapter : RecyclerView.Adapter<HistoryHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HistoryHolder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
            // Listeners are set on each bind and capture this row's item, so a recycled row acts
            // on the entry it currently shows.
            val item = mData[position]
            holder.binding.tvContent.text = item.keyword
            holder.binding.root.setOnClickListener { mListener?.itemClick(item.keyword) }
            holder.binding.ivDelete.setOnClickListener {
                RoomHelper.searchHistoryDao.delete(item)
                mData.remove(item)
                notifyDataSetChanged()
                mListener?.removeItemAfter(item)
            }
        }
    }

    private class HistoryHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows the stored search history in a panel and hides the whole board when there is none. The
 * history is read from Room in loadHistory, once on initData and again each time the fragment is
 * shown after being hidden, so entries added elsewhere appear on return. The tag click listener is
 * supplied from outside and handed to the panel during initView.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import com.branotia.shots.video.databinding.FragmentSearchHistoryBoardBinding
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.room.RoomHelper
import com.quarenia.common.room.entity.SearchHistoryInfo
import com.quarenia.common.widget.SearchHistoryPanel

class FragmentSearchHistoryBoard : BaseFragment() {

    private lateinit var mLayout: FragmentSearchHistoryBoardBinding

    override fun getContentLayoutId() =
        0

    override fun getContentLayoutView() =
        FragmentSearchHistoryBoardBinding
            .inflate(layoutInflater)
            .also { mLayout = it }.root

    override fun initData() {
        loadHistory()
    }

    override fun initView(view: View) {
        // The listener is read only here, so setOnTagClickListener must be called before the view
        // is initialised; a later call does not reach the panel.
        mLayout.shpBoard.setOnTagClickListener(onSearchHistoryClickListener)
    }

    private var onSearchHistoryClickListener: SearchHistoryPanel.OnSearchHistoryClickListener? =
        null

    fun setOnTagClickListener(onSearchHistoryClickListener: SearchHistoryPanel.OnSearchHistoryClickListener) {
        this.onSearchHistoryClickListener = onSearchHistoryClickListener
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadHistory()
        }
    }

    fun loadHistory() {
        // The DAO query runs on whichever thread calls this method.
        val history: List<SearchHistoryInfo>? = RoomHelper.searchHistoryDao.getAll()
        if (history != null) {
            mLayout.shpBoard.setData(history)
            // INVISIBLE rather than GONE keeps the board's space in the layout. A null result
            // leaves the panel and its visibility as they were.
            mLayout.root.visibility = if (history.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }
}

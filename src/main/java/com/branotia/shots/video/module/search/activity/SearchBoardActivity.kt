/*
 * Shows a search screen that swaps between a history fragment and a results fragment in one
 * container, tracked by currentStatus. A search starts from the keyboard's search action or a
 * history tag click. Both paths go through switchSearchResult, which fills the edit box, shows the
 * results fragment, stores the keyword through RoomHelper and posts an EventSearch on EventBus
 * after 300 ms. The cancel button and the back key both call back(), which returns from results to
 * history or closes the screen from history. initView adds the history fragment first, so later
 * transactions only hide and show it.
 */
package com.branotia.shots.video.module.search.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivitySearchBoardLayoutBinding
import com.branotia.shots.video.module.search.bean.EventSearch
import com.branotia.shots.video.module.search.fragment.FragmentSearchHistoryBoard
import com.branotia.shots.video.module.search.fragment.FragmentSearchResultBoard
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.room.RoomHelper
import com.quarenia.common.room.entity.SearchHistoryInfo
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.widget.SearchHistoryPanel
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class SearchBoardActivity : AppActivity() {
    private lateinit var mLayout: ActivitySearchBoardLayoutBinding

    /**
     * Decides what back() does; only switchSearchResult and showSearchHistory change it.
     */
    private var currentStatus: Status = Status.SearchHistory

    private val fragmentSearchResult: FragmentSearchResultBoard by lazy { FragmentSearchResultBoard() }
    private val fragmentSearchHistory: FragmentSearchHistoryBoard by lazy {
        // Being lazy, this runs on first use from initView, when mTagClickListener below is
        // already initialized.
        FragmentSearchHistoryBoard().apply { setOnTagClickListener(mTagClickListener) }
    }

    enum class Status {
        SearchHistory,
        SearchResult
    }

    /**
     * Holds the last value passed to setKeyWordViewStatus.
     */
    private var isShowKeywordView = false

    override fun getContentLayoutView(): View {
        mLayout = ActivitySearchBoardLayoutBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun initView() {
        mLayout.tvSearchCancel.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            back()
        }
        initSearchEditView()
        initFrameLayout()
    }


    /**
     * Both branches return true, so onKeyDown consumes every back press. In history it drops
     * focus, hides the keyboard and finishes; in results it returns to history.
     */
    private fun back(): Boolean {
        return if (currentStatus == Status.SearchHistory) {
            setKeyWordViewStatus(false);finish();true
        } else {
            showSearchHistory();true
        }
    }

    private val mTagClickListener = object : SearchHistoryPanel.OnSearchHistoryClickListener {
        override fun clearAll() {
            ToastUtils.showSmallToast("Cleared")
            mLayout.searchBoardEdit.setText("")
            // Reloads the list after the panel reports a clear, and the edit box is emptied too.
            fragmentSearchHistory.loadHistory()
        }

        override fun itemClick(tag: String?) {
            switchSearchResult(tag)
        }

        override fun removeItemAfter(item: SearchHistoryInfo) {
            fragmentSearchHistory.loadHistory()
        }
    }

    private fun initSearchEditView() {
        showSoftKeyboard(mLayout.searchBoardEdit)
        val editView = mLayout.searchBoardEdit
        editView.setOnFocusChangeListener { view, b ->
            setKeyWordViewStatus(b)
        }
        // Returning false reports the action as not handled, so the editor's default handling
        // still applies.
        editView.setOnEditorActionListener { _, actionId, _ ->
            if (IME_ACTION_SEARCH == actionId) {
                val key = editView.text.toString().trim()
                // The text is trimmed first, so input of only spaces, such as "  ", gets the toast
                // and refocus instead of a search.
                if (key.isNotEmptyOrNull()) {
                    switchSearchResult(key)
                } else {
                    ToastUtils.showSmallToast("Please input search content")
                    editView.isFocusable = true
                    editView.requestFocus()
                }
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initFrameLayout() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_fragment_board, fragmentSearchHistory, fragmentSearchHistory.toString())
            .commitNow()
    }

    private fun switchSearchResult(keyword: String?) {
        // Null or empty tags stop here before any text, status or fragment changes.
        if (keyword.isNullOrEmpty()) {
            ToastUtils.showSmallToast("unknown keyword")
            return
        }
        mLayout.searchBoardEdit.setText(keyword)
        setKeyWordViewStatus(false)
        currentStatus = Status.SearchResult
        val transaction = supportFragmentManager.beginTransaction()
        // The result fragment is added only on the first search; later searches just show the same
        // instance again.
        if (!supportFragmentManager.fragments.contains(fragmentSearchResult)) {
            transaction.add(
                R.id.fl_fragment_board,
                fragmentSearchResult,
                FragmentSearchResultBoard::class.java.simpleName
            )
        }
        transaction.hide(fragmentSearchHistory)
            .show(fragmentSearchResult)
            .commitNow()
        // Each search is stored with the current time in milliseconds.
        RoomHelper.searchHistoryDao
            .insert(SearchHistoryInfo(System.currentTimeMillis(), keyword))
        launchWhenCreated {
            // Post the search event after a short delay
            delay(300)
            EventBus.getDefault()
                .post(EventSearch(keyword))
        }
    }

    private fun setKeyWordViewStatus(isShow: Boolean) {
        isShowKeywordView = isShow
        if (isShow) {
            // The focus listener calls back into this method, so clearFocus below re-enters it
            // once with false before the keyboard is hidden.
            mLayout.searchBoardEdit.requestFocus()
        } else {
            mLayout.searchBoardEdit.clearFocus()
            hideSoftKeyboard(mLayout.searchBoardEdit)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any key other than back falls through to the default handling.
            if (back()) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun loadData() {
    }

    private fun showSearchHistory() {
        currentStatus = Status.SearchHistory
        // Clears the box so the history view starts with empty input.
        mLayout.searchBoardEdit.setText("")
        supportFragmentManager.beginTransaction().hide(fragmentSearchResult)
            .show(fragmentSearchHistory).commitNow()
    }
}

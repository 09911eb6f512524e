/*
 * Shows paged user search results in a list and lets each row follow or unfollow that user.
 * searchContent is the entry point: it fetches a page of users once the fragment is resumed, then
 * either replaces or appends to mSearchInfo, which the adapter reads directly. The adapter's
 * load-more and the retry action both call back into searchContent. initView must run first, since
 * it creates mAdapter.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.branotia.shots.video.databinding.FragmentRefreshRecyclerListBinding
import com.branotia.shots.video.module.home.adapter.ItemFriendListAdapter
import com.branotia.shots.video.module.mine.impl.IUser
import com.branotia.shots.video.module.search.SearchModel
import com.branotia.shots.video.module.search.bean.BeanSearchUsers
import com.branotia.shots.video.module.search.bean.ISearchResult
import com.branotia.shots.video.util.isEmptyOrNull
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.model.AuthorModel
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.utils.DisplayUtil

class FragmentSearchResultToUser : BaseFragment(), ISearchResult {

    private val mLayout: FragmentRefreshRecyclerListBinding by lazy {
        FragmentRefreshRecyclerListBinding.inflate(layoutInflater)
    }

    /**
     * The adapter holds this same list instance, so changes here appear once the adapter is
     * notified.
     */
    private val mSearchInfo: ArrayList<BeanSearchUsers> by lazy { ArrayList() }

    /**
     * Set in initView; calling onRetryAction before initView throws.
     */
    private lateinit var mAdapter: ItemFriendListAdapter<BeanSearchUsers>

    /**
     * 1-based page, reset to 1 for each fresh search.
     */
    private var pageIndex = 1
    private var pageSize = 20
    private var keyword = ""

    override fun getContentLayoutView(): View = mLayout.root

    override fun getContentLayoutId(): Int = 0

    override fun onRetryAction(view: View?) {
        // Emptying the list first stops searchContent's early return, so the same keyword is
        // fetched again.
        mSearchInfo.clear()
        mAdapter.notifyDataSetChanged()
        searchContent(keyword, false)
    }

    override fun initView(view: View) {
        mLayout.recyclerList.setPadding(DisplayUtil.dp2px(context, 13F), 0, DisplayUtil.dp2px(context, 13F), 0)
        mLayout.recyclerList.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = ItemFriendListAdapter<BeanSearchUsers>(FriendTitleType.SearchUser, mSearchInfo)
                .apply {
                    setOnItemChildClick(itemClickListener)

                    // Passing true advances the page and appends results.
                    loadMoreModule.setOnLoadMoreListener {
                        searchContent(keyword, true)
                    }
                }
            adapter = mAdapter
        }
        mLayout.refreshView.apply {
            // The refresh view's own pull and load-more are off; paging comes only from the
            // adapter's load-more module.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableOverScrollDrag(true)
        }
    }

    override fun initData() {

    }

    override fun searchContent(keyword: String, isLoadMore: Boolean) {
        // A repeat of the shown keyword is skipped unless loading more, so searchContent("cat",
        // false) twice fetches once.
        if (this.keyword == keyword && mSearchInfo.isNotEmpty() && !isLoadMore) {
            if (keyword.isEmptyOrNull()) {
                uiManager.showEmptyLayout()
            }
            return
        }
        this.keyword = keyword
        // Example: on page 1 with results, load-more makes it 2, and a new keyword resets it to 1.
        // Load-more on an empty list also starts at 1.
        pageIndex = if (isLoadMore && mSearchInfo.isNotEmpty()) ++pageIndex else 1
        // The request waits until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            SearchModel.searchToUser(context, keyword, pageIndex).apply {
                // A null result is treated as a failed request.
                if (this != null) {
                    if (!(isLoadMore) && mSearchInfo.isNotEmpty()) {
                        mSearchInfo.clear()
                    }
                    mSearchInfo.addAll(this)
                    mAdapter.loadMoreModule.loadMoreComplete()
                    // An empty page during load-more marks the end of paging, so load-more stops
                    // firing.
                    if (isLoadMore && this.isEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    if (mSearchInfo.isEmpty()) {
                        uiManager.showEmptyLayout()
                    } else {
                        uiManager.restoreLayout()
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Undo the increment so the next attempt asks for the same page again.
                    // Example: page 3 fails, pageIndex goes back to 2, and the retry asks for 3.
                    if (isLoadMore && pageIndex > 1) pageIndex--
                    mAdapter.loadMoreModule.loadMoreComplete()
                    uiManager.showNetworkErrorLayout()
                }
            }
        }
    }

    private val itemClickListener = object : ItemFriendListAdapter.OnItemChildClickListener {
        override fun <T : IUser> onItemFollowClick(
            position: Int,
            bean: T,
            followView: TextView,
            fansView: TextView
        ) {
            lifecycleScope.launchWhenResumed {
                bean.let {
                    // Follow status: 0 = not following, 1 and 2 = following
                    when (it.getFollowStatus()) {
                        // Counts and status change only when the request returns true. Any status
                        // other than 0, 1 or 2 does nothing.
                        0 -> {
                            if (AuthorModel.requestFollow(it.userId, "list_search_user")) {
                                it.fansNumPlus()
                                it.setFollowStatus(1)
                                // The bean was changed in place, so only this row is rebound.
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                        1, 2 -> {
                            if (AuthorModel.requestCancelFollow(it.userId)) {
                                it.fansNumMinus()
                                it.setFollowStatus(0)
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }
}

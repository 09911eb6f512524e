/*
 * Shows video search results for a keyword as a two-column grid and pages through them. A parent
 * calls searchContent through ISearchResult, which picks a page number and loads that page with
 * SearchModel.searchToVideo in a coroutine. The results are merged into mList, the list the
 * adapter renders. The adapter's load-more listener and onRetryAction both call back into
 * searchContent, so keyword, pageIndex and mList are state they all share. initView must run
 * before any search, because searchContent uses mAdapter.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentRefreshRecyclerListBinding
import com.branotia.shots.video.module.search.SearchModel
import com.branotia.shots.video.module.search.bean.ISearchResult
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isEmptyOrNull
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.base.BaseFragment
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.utils.loadAvatar
import com.quarenia.common.utils.loadPortraitVideoCover

class FragmentSearchResultToVideo : BaseFragment(), ISearchResult {

    /**
     * Backing list shared with the adapter and passed to the player page. searchContent changes it
     * in place, and the grid shows the changes after notifyDataSetChanged.
     */
    private val mList by lazy { ArrayList<UserVideoInfo>() }
    private lateinit var mAdapter: BaseSimpleAdapter<UserVideoInfo>
    private lateinit var mLayout: FragmentRefreshRecyclerListBinding
    /**
     * Page last requested, starting at 1. Load more moves it forward and a failed load more moves
     * it back.
     */
    private var pageIndex = 1
    private var keyword = ""

    override fun initData() {
    }

    override fun getContentLayoutView(): View {
        mLayout = FragmentRefreshRecyclerListBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun getContentLayoutId(): Int = 0

    override fun onRetryAction(v: View) {
        // Clears keyword first, so the same-keyword guard in searchContent cannot skip the retry
        // while mList still holds old results.
        val retryKeyword = keyword
        keyword = ""
        searchContent(retryKeyword, false)
    }

    override fun initView(view: View?) {
        // Refresh and load-more on the refresh view are off. Paging comes only from the adapter's
        // load-more module below.
        mLayout.refreshView.setEnableRefresh(false)
        mLayout.refreshView.setEnableLoadMore(false)
        with(mLayout.recyclerList) {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, dp2px(5f), false))
            mAdapter = BaseSimpleAdapter(R.layout.item_search_result_video, mList) { helper: BaseViewHolder, item: UserVideoInfo ->
                helper.getView<ImageView>(R.id.iv_video_cover)
                    .loadPortraitVideoCover(StringUtils.getCoverImage(null, item.url), dp2px(3f))
                helper.getView<ImageView>(R.id.cir_video_avatar).loadAvatar(item.avatar)
                helper.setText(R.id.tv_video_name, item.nickname)
                helper.setText(R.id.tv_video_like_num, item.convertCollectedNumber)
                helper.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    // Passes the whole result list and the tapped position, so the player starts
                    // at this item within the current results.
                    Util.startSmallVideoPlayerPage(
                        mList,
                        helper.layoutPosition,
                        item.id, UserPageType.LIST_TOPIC
                    )
                }
            }
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                searchContent(keyword, isLoadMore = true)
            }
            adapter = mAdapter
        }
    }

    override fun searchContent(keyword: String, isLoadMore: Boolean) {
        // Skips a repeat search for the keyword already shown unless it is a load more. If that
        // repeated keyword is empty, it shows the empty layout instead.
        if (this.keyword == keyword && mList.isNotEmpty() && !isLoadMore) {
            if (keyword.isEmptyOrNull()) {
                uiManager.showEmptyLayout()
            }
            return
        }
        this.keyword = keyword

        // Example: pageIndex 2 with results shown and isLoadMore true requests page 3. A new
        // search, or a load more on an empty list, resets to page 1.
        pageIndex = if (isLoadMore && mList.isNotEmpty()) {
            pageIndex + 1
        } else {
            1
        }
        launchWhenCreated {
            val list = SearchModel.searchToVideo(context, keyword, pageIndex)
            if (list != null) {
                // A new search replaces the results, while a load more appends to them.
                if (!isLoadMore && mList.isNotEmpty()) {
                    mList.clear()
                }
                mList.addAll(list)
                mAdapter.loadMoreModule.loadMoreComplete()

                // An empty page returned during load more marks the end of the list.
                if (isLoadMore && list.isEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                }

                if (mList.isEmpty()) {
                    uiManager.showEmptyLayout()
                } else {
                    uiManager.restoreLayout()
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                // Undoes the increment so the next load more asks for the same page again. For
                // example, a failed page 3 leaves pageIndex at 2.
                if (isLoadMore && pageIndex > 1) {
                    pageIndex -= 1
                }
                uiManager.showNetworkErrorLayout()
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}

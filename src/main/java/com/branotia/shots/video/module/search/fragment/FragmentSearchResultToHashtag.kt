/*
 * Shows hashtag search results in a paged list. The host calls searchContent with a keyword, which
 * picks a page number, fetches that page from SearchModel once the fragment is resumed, and then
 * replaces or appends the adapter's rows. The first search, the adapter's load-more callback and
 * the retry action all share mKeyword and pageIndex, so each one reads the state left by the
 * previous request. Tapping a row opens the topic page for that hashtag's name.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentRefreshRecyclerListBinding
import com.branotia.shots.video.module.search.SearchModel
import com.branotia.shots.video.module.search.bean.BeanSearchHashtag
import com.branotia.shots.video.module.search.bean.ISearchResult
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isEmptyOrNull
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.launchWhenResumed
import com.quarenia.common.utils.loadImg

/**
 * 搜索页-话题
 */
class FragmentSearchResultToHashtag : BaseFragment(), ISearchResult {

    /**
     * Created on first access, so getContentLayoutView and initView share the same binding
     * instance.
     */
    private val mLayout by lazy { FragmentRefreshRecyclerListBinding.inflate(layoutInflater) }

    /**
     * Page number of the latest request. It starts at 1, rises by one per load-more and is rolled
     * back after a failed load-more.
     */
    private var pageIndex = 1
    private var mKeyword = ""
    private lateinit var mAdapter: BaseSimpleAdapter<BeanSearchHashtag>

    override fun onRetryAction(view: View) {
        val keyword = mKeyword
        // Clearing the keyword first makes searchContent skip its same-keyword early return, so a
        // retry always fetches again even when rows are already shown.
        mKeyword = ""
        searchContent(keyword, false)
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun getContentLayoutView(): View = mLayout.root

    override fun initView(view: View) {
        mLayout.refreshView.apply {
            // Pull-to-refresh and the container's own load-more are turned off. Paging is driven
            // only by the adapter's loadMoreModule below.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableOverScrollDrag(true)
        }

        mLayout.recyclerList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            mAdapter = BaseSimpleAdapter<BeanSearchHashtag>(R.layout.item_search_result_hashtag, listener = { vh, item ->
                vh.setText(R.id.tv_item_search_hashtag_name, item.name)
                vh.setText(R.id.tv_item_search_hashtag_like, item.convertLikeNum())
                vh.setText(R.id.tv_item_search_hashtag_views, item.convertMenberNum())
                vh.getView<ImageView>(R.id.iv_item_search_hashtag_cover).loadImg(item.coverImage)
                vh.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    Util.startToTopicPage(item.name, context)
                }
            }).apply {
                // 开启上拉加载
                loadMoreModule.setOnLoadMoreListener {
                    // Reuses the current keyword. searchContent then advances pageIndex because
                    // the adapter already holds rows.
                    searchContent(mKeyword, true)
                }
            }
            adapter = mAdapter
        }
    }

    override fun initData() {

    }

    override fun searchContent(keyword: String, isLoadMore: Boolean) {
        // With the same keyword, rows already present and no load-more, the list is already
        // current, so no request is made.
        if (mKeyword == keyword) {
            if (mAdapter.data.isNotEmpty() && !isLoadMore) {
                if (keyword.isEmptyOrNull()) {
                    mAdapter.setEmptyView(R.layout.layout_status_not_data)
                }
                return
            }
        }
        mKeyword = keyword
        // Example: after page 1 shows rows, a load-more asks for page 2. A load-more on an empty
        // list restarts at page 1.
        if (isLoadMore) {
            if (mAdapter.data.isNotEmpty()) {
                pageIndex++
            } else {
                pageIndex = 1
            }
        } else {
            pageIndex = 1
        }
        launchWhenResumed {
            SearchModel.searchToHashtag(context, keyword, pageIndex).let {
                if (it == null) {
                    if (isLoadMore) {
                        // Undoes the increment so the next load-more asks for the same page again.
                        // Page 1 is never lowered.
                        if (pageIndex > 1) pageIndex--
                        mAdapter.loadMoreModule.loadMoreComplete()
                        getUIManager().showNetworkErrorLayout()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        getUIManager().showNetworkErrorLayout()
                    }
                } else {
                    getUIManager().restoreLayout()
                    if (isLoadMore) {
                        mAdapter.addData(it)
                        mAdapter.loadMoreModule.loadMoreComplete()
                        // An empty page ends paging, so the load-more listener stops firing for
                        // this keyword.
                        if (isLoadMore && it.isEmpty()) {
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        }
                    } else {
                        // A fresh search replaces the rows instead of appending to them.
                        mAdapter.setNewInstance(it)
                    }
                    if (it.isEmpty() && !isLoadMore) {
                        mAdapter.setEmptyView(R.layout.layout_status_not_data)
                    }
                }
            }
        }
    }
}

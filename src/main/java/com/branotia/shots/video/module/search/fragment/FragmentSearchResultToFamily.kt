/*
 * Shows family search results in a paged list and lets the user join or leave a family from each
 * row. The host calls searchContent with a keyword: it picks a page number, fetches that page
 * through SearchModel.searchToFamily while the fragment is resumed, and then either replaces or
 * appends the adapter's rows. mKeyword, pageIndex and mAdapter carry the search state between
 * calls, so initView must set up mAdapter before any search runs. The join button passes through
 * the login check to joinOrOutFamily, which updates the bean and then redraws only that row if it
 * is still on screen.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentRefreshRecyclerListBinding
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.model.FamilyModel
import com.branotia.shots.video.module.search.SearchModel
import com.branotia.shots.video.module.search.bean.BeanSearchFamily
import com.branotia.shots.video.module.search.bean.ISearchResult
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isEmptyOrNull
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.utils.launchWhenResumed
import com.quarenia.common.utils.loadCornersImg
import com.quarenia.common.utils.RouteUtils

class FragmentSearchResultToFamily : BaseFragment(), ISearchResult {
    /**
     * Page numbers start at 1: a new search resets to 1, load-more adds one, and a failed
     * load-more steps back.
     */
    private var pageIndex: Int = 1
    private var mKeyword: String = ""
    private val mLayout: FragmentRefreshRecyclerListBinding by lazy {
        FragmentRefreshRecyclerListBinding.inflate(layoutInflater)
    }
    private lateinit var mAdapter: BaseSimpleAdapter<BeanSearchFamily>

    /**
     * Clearing the rows makes the skip check in searchContent fail, so the same keyword is fetched
     * again from page 1.
     */
    override fun onRetryAction(view: View?) {
        mAdapter.setNewInstance(null)
        searchContent(mKeyword, false)
    }

    override fun getContentLayoutView(): View = mLayout.root

    override fun getContentLayoutId(): Int = 0


    override fun initData() {}

    override fun initView(view: View?) {
        val refreshView = mLayout.refreshView
        // The refresh view's own refresh and load-more are switched off; paging comes from the
        // adapter's loadMoreModule instead.
        refreshView.setEnableRefresh(false)
        refreshView.setEnableLoadMore(false)
        refreshView.setEnableOverScrollDrag(true)


        val recyclerList = mLayout.recyclerList
        recyclerList.setHasFixedSize(true)
        recyclerList.layoutManager = LinearLayoutManager(recyclerList.context)
        mAdapter = BaseSimpleAdapter(
            R.layout.item_search_result_family,
            listener = { holder: BaseViewHolder, item: BeanSearchFamily ->
                holder.getView<TextView>(R.id.tv_item_search_family_name).text = item.familyName
                holder.getView<TextView>(R.id.tv_item_search_family_num).text =
                    item.convertMemberNum()
                val ivCover = holder.getView<ImageView>(R.id.iv_item_search_family_cover)
                ivCover.loadCornersImg(
                    item.photoProfile,
                    R.drawable.bg_family_default,
                    radius = dp2px(5F)
                )

                val tvJoin = holder.getView<TextView>(R.id.tv_item_search_family_join)
                tvJoin.text = item.getJoinStatus()
                tvJoin.setBackgroundResource(if (item.isJoin()) R.drawable.bg_transparent_border_white_radius27 else R.drawable.bg_pink_gradient_radius27)
                tvJoin.setOnClickListener {
                    Util.loginInterceptor(tvJoin.context) {
                        // The row position is taken at click time and used after the network call
                        // returns, to find the row to redraw.
                        joinOrOutFamily(item, holder.layoutPosition)
                    }
                }
                holder.itemView.setOnClickListener {
                    RouteUtils.goToActivity(
                        recyclerList.context,
                        FamilyDetailsActivity::class.java,
                        bundleOf("familyId" to item.id)
                    )
                }
            }
        )

        // Load-more always repeats the last keyword that searchContent stored.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            searchContent(mKeyword, true)
        }

        recyclerList.adapter = mAdapter
    }

    override fun searchContent(keyword: String, isLoadMore: Boolean) {
        // Same keyword with results already shown and no load-more: skip the query
        if (mKeyword != keyword || mAdapter.data.isEmpty() || isLoadMore) {
            mKeyword = keyword
            // Example: a load-more with rows on page 2 moves to page 3, but a load-more on an
            // empty list starts again at page 1.
            pageIndex = if (isLoadMore) {
                if (mAdapter.data.isNotEmpty()) {
                    ++pageIndex
                } else {
                    1
                }
            } else {
                1
            }
        } else {
            // Only reached on a repeated keyword with rows already shown; a blank keyword then
            // just sets the no-data view.
            if (keyword.isEmptyOrNull()) {
                mAdapter.setEmptyView(R.layout.layout_status_not_data)
            }
            return
        }

        launchWhenResumed {
            val datas = SearchModel.searchToFamily(context, keyword, pageIndex)

            if (datas == null) {
                // This undoes the page increment, so the next load-more asks for the same page
                // again.
                if (isLoadMore && pageIndex > 1) {
                    pageIndex--
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                uiManager.showNetworkErrorLayout()
            } else {
                uiManager.restoreLayout()
                if (isLoadMore) {
                    mAdapter.addData(datas)
                    mAdapter.loadMoreModule.loadMoreComplete()

                    // An empty page marks the end of paging, so no more load-more requests are
                    // made.
                    if (datas.isEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    mAdapter.setNewInstance(datas)
                }
                // The no-data view is set only for an empty first page, not for an empty load-more
                // page.
                if (!isLoadMore && datas.isEmpty()) {
                    mAdapter.setEmptyView(R.layout.layout_status_not_data)
                }
            }
        }
    }

    private fun joinOrOutFamily(item: BeanSearchFamily, position: Int) {
        launchWhenResumed {
            // The request gets the status the item had before the change; the bean is updated only
            // if the call succeeds.
            if (FamilyModel.joinOrExitToFamily(requireContext(), item.status, item.id)) {
                item.updateJoinStatus()
                // The holder is null when the row has scrolled out of view; the updated bean then
                // shows its new state the next time the row is bound.
                val holder = (mLayout.recyclerList
                    .findViewHolderForAdapterPosition(position)) as BaseViewHolder?
                if (holder != null) {
                    val tvJoin = holder.getView<TextView>(R.id.tv_item_search_family_join)
                    tvJoin.text = item.getJoinStatus()
                    tvJoin.setBackgroundResource(if (item.isJoin()) R.drawable.bg_transparent_border_white_radius27 else R.drawable.bg_pink_gradient_radius27)
                }
            }
        }
    }
}

/*
 * Base list screen that wires a RecyclerView and a SmartRefreshLayout from one layout to a
 * subclass-supplied adapter and paged loading. initView builds everything once and may start the
 * first refresh. Subclasses implement refresh() to fetch page pageIndex and pass the result to
 * setData, which replaces or appends rows and settles the load-more and pull-refresh states.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it, so pageIndex is the shared
 * state that tells setData whether a reply is a first page or a later one.
 */
package com.branotia.shots.video.base

import com.quarenia.common.base.BaseFragment
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.utils.DividerLine
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BasePullRefreshFragment<T : Any> : BaseFragment() {
    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    /**
     * Looks the view up again on each access and throws if the fragment has no view yet, so read
     * it only while the fragment's view exists.
     */
    protected val recyclerView get() = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
    var pageIndex = 1
    /**
     * Read once while the instance is constructed, so a setPageSize override is consulted only
     * then; setData compares each reply's size with this value.
     */
    var pageSize = setPageSize()
    /**
     * Mirrors the rows handed to setData alongside the adapter's own list; addData appends here
     * only, not to the adapter.
     */
    var mDate = ArrayList<T>()
    var isFirst = true

    override fun getContentView(): View? = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)

    override fun getContentLayoutId(): Int {
        return R.layout.base_fragment_pull_refresh_view
    }

    override fun loadData() {

    }

    override fun initView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager = getLayoutManager()
        // The divider and the grid decoration are exclusive: when needDividerLine is true,
        // getGridItemDecoration is never consulted.
        if (needDividerLine()) {
            this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.addItemDecoration(
                DividerLine(DividerLine.VERTICAL).also {
                    it.color = setItemDecorationColor()
                    it.size = setItemDecorationSize()
                }
            )
        } else {
            getGridItemDecoration()?.let {
                this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.addItemDecoration(it)
            }
        }
        mAdapter = setAdapter()
        // mAdapter must already hold the setAdapter result here, since setLoadMore reads its
        // loadMoreModule; this also happens before the adapter is attached below.
        if (enabledLoadMore()) setLoadMore()
        addChildClickViewIds()
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The row is taken by position from the adapter's live data and cast to T without
                // a check.
                onItemClickListener(adapter.data[position] as T, position)
            }
        })
        mAdapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                onItemChildClickListener(view, adapter.data[position] as T, position)
            }
        })
        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!
            .adapter = mAdapter

        this.view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!
            .setEnableRefresh(enabledRefresh())
        this.view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setOnRefreshListener {
            // Resetting to 1 makes setData treat the reply as a fresh first page and replace the
            // list.
            pageIndex = 1
            refresh()
        }
        // Runs last, so the adapter, listeners and pageIndex are all ready before the first
        // request.
        if (firstLoad()) refresh()
    }

    abstract fun setAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    abstract fun refresh()

    open fun setLoadMore() {
        mAdapter.loadMoreModule.isEnableLoadMore = enabledLoadMore()
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advancing before refresh makes refresh ask for the next page; after page 1,
                // reaching the end requests page 2, and setData then appends it.
                pageIndex++
                this@BasePullRefreshFragment.refresh()
            }
        })
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    open fun setItemDecorationColor(): Int {
        return ContextCompat.getColor(mContext, R.color.app_tab_color)
    }

    open fun setItemDecorationSize(): Float {
        return dp2px(1f).toFloat()
    }

    open fun enabledLoadMore(): Boolean {
        return true
    }

    open fun enabledAutoLoadMore(): Boolean {
        return true
    }

    open fun enabledRefresh(): Boolean {
        return true
    }

    open fun firstLoad(): Boolean {
        return true
    }

    open fun addChildClickViewIds() {

    }

    open fun onItemClickListener(data: T, position: Int) {

    }

    open fun onItemChildClickListener(v: View?, data: T, position: Int) {

    }

    open fun needDividerLine(): Boolean {
        return false
    }

    open fun getGridItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    open fun setPageSize(): Int {
        return 20
    }

    open fun addData(datas: List<T>) {
        mDate.addAll(datas)
    }

    open fun setData(datas: List<T>) {
        val size = datas.size
        // Page 1 replaces both the mirror and the adapter list even when datas is empty, which
        // clears stale rows; later pages append only non-empty results.
        if (pageIndex == 1) {
            mDate.clear()
            mDate.addAll(datas)
            mAdapter.setList(datas)
        } else {
            if (size > 0) {
                mAdapter.addData(datas)
                mDate.addAll(datas)
            }
        }
        // A page shorter than pageSize means there is nothing more to load
        if (size < pageSize) {
            // With pageSize 20, a page of 7 rows calls loadMoreEnd(true), while exactly 20 rows
            // calls loadMoreComplete and leaves load-more open for the next pageIndex.
            if (enabledLoadMore())
                mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            if (enabledLoadMore())
                mAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only a pull-triggered load leaves the header refreshing, so finishRefresh is called just
        // in that case.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null && view!!.findViewById<SmartRefreshLayout>(
                R.id.mSmartRefreshLayout
            )!!.isRefreshing
        ) {
            view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
        }
        // Checks the adapter's total, not this page, so an empty later page keeps the rows already
        // shown; only an empty list shows the empty layout.
        if (mAdapter.data.size == 0) {
            mAdapter.setEmptyView(getEmptyView())
            // When enabled, removes only the decoration at index 0, such as the divider initView
            // added.
            if (removeDecoration()) {
                if (view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.itemDecorationCount > 0) {
                    view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!
                        .removeItemDecorationAt(0);
                }
            }
        }

    }

    open fun removeDecoration(): Boolean {
        return false
    }

    open fun showLoading() {
        // The loading view may be absent from the inflated layout, so showing and hiding it does
        // nothing in that case.
        if (view!!.findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            view!!.findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.VISIBLE
        }
    }

    open fun hideLoading() {
        if (view!!.findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            view!!.findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.GONE
        }
    }

    open fun getEmptyView(): Int {
        return R.layout.layout_status_not_data_center;
    }
}

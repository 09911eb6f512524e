/*
 * Base screen for a paged list: a RecyclerView inside a SmartRefreshLayout under a toolbar with a
 * back button and title. initView wires everything once, and the subclass supplies the adapter,
 * the title and refresh(). refresh() is expected to fetch the page in pageIndex and hand the
 * result to setData. Pull to refresh resets pageIndex to 1 and load-more increments it, then both
 * call refresh(), so setData decides between replacing and appending from pageIndex alone.
 */
package com.quarenia.common.base

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quarenia.common.R
import com.quarenia.common.utils.DividerLine
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper

abstract class BasePullRefreshActivity<T : Any> : BaseActivity() {

    /**
     * One-based page number; setData treats 1 as "replace the list" and any other value as
     * "append".
     */
    var pageIndex = 1
    /**
     * Read from setPageSize() while the base class is being constructed, so an override must not
     * depend on the subclass's own fields.
     */
    var pageSize = setPageSize()

    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    /**
     * Kept in step with the adapter's data by setData: cleared and refilled on page 1, appended on
     * later pages.
     */
    val mDate: ArrayList<T> = arrayListOf()

    var isFirst = true
    override fun getContentLayoutId(): Int = R.layout.base_activity_pull_refresh_view

    override fun getContentView(): View? = findViewById(R.id.mRecyclerView)

    fun getSmartRefresh(): SmartRefreshLayout {
        return findViewById(R.id.mSmartRefreshLayout)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
        findViewById<TextView>(R.id.tvTitle)!!.text = getHeadTitle()
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager = getLayoutManager()

        if (needDividerLine()) {
            findViewById<RecyclerView>(R.id.mRecyclerView)!!.addItemDecoration(DividerLine(DividerLine.VERTICAL).apply {
                setColor(ContextCompat.getColor(this@BasePullRefreshActivity, R.color.white))
                setSize(dp2px(1f))
            })
        }

        // The adapter must exist before setLoadMore and the listeners below, since they use
        // mAdapter.
        mAdapter = setAdapter()

        if (enabledLoadMore()) {
            setLoadMore()
        }

        addChildClickViewIds()

        // The cast is unchecked; it relies on the adapter holding only T items.
        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClickListener(adapter.data[position] as T, position) }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            LogUtils.d("giftrank","第${position}被点击")
            onItemChildClickListener(view,adapter.data[position] as T, position) }

        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mAdapter
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableRefresh(enabledRefresh())
        // Resets to page 1 before the pullRefresh hook runs, so the hook and refresh() both see
        // the first page.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setOnRefreshListener {
            pageIndex = 1
            pullRefresh()
            refresh()
        }

        findViewById<View>(R.id.toolbar)!!.visibility =
            if (showHeader()) View.VISIBLE else View.GONE

        // Runs last, once adapter and listeners are attached, so the setData call that refresh()
        // leads to finds mAdapter initialised.
        if (firstLoad()) {
            refresh()
        }
    }

    open fun setLoadMore() {
        mAdapter.loadMoreModule.isEnableLoadMore = enabledLoadMore()
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request, so refresh() loads the next page and
            // setData appends it.
            pageIndex++
            loadMore()
            refresh()
        }
    }

    abstract fun getHeadTitle(): String

    open fun setPageSize(): Int = 20

    fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    open fun getEmptyView(): Int = R.layout.layout_status_not_data_center

    open fun enabledRefresh(): Boolean = true

    open fun enabledLoadMore(): Boolean = true

    override fun loadData() {

    }

    abstract fun refresh()

    abstract fun setAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    /**
     * Example with pageSize 20: page 1 returning 20 items replaces the list and keeps load-more
     * open; page 3 returning 7 items appends them and ends load-more.
     */
    open fun setData(datas: List<T>) {
        val size = datas.size
        if (pageIndex == 1) {
            mDate.clear()
            mDate.addAll(datas)
            mAdapter.setList(datas)
        } else {
            // An empty later page changes no data and only reaches the end-of-list handling below.
            if (size > 0) {
                mAdapter.addData(datas)
                mDate.addAll(datas)
            }
        }
        // A short page is taken to be the last one.
        if (size < pageSize) {
            if (enabledLoadMore()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            }
        } else {
            if (enabledLoadMore()) {
                mAdapter.loadMoreModule.loadMoreComplete()
            }

        }
        // The layout is looked up again, and the spinner is only closed if a pull refresh is
        // actually running.
        if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null && findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
        }
        // Checks the adapter rather than the argument, so an empty later page does not replace
        // rows already shown.
        if (mAdapter.data.size == 0) {
            mAdapter.setEmptyView(getEmptyView())
        }
    }

    open fun loadMore() {}

    open fun pullRefresh() {}

    open fun showLoading() {
        // The loading view is optional in the layout, so both methods do nothing when it is
        // absent.
        if (findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.VISIBLE
        }
    }

    open fun hideLoading() {
        if (findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.GONE
        }
    }

    open fun addChildClickViewIds() {}

    open fun onItemChildClickListener(
        view: View?,
        data: T,
        position: Int
    ) {
    }

    open fun onItemClickListener(data: T, position: Int) {}

    //是否需要分割线
    open fun needDividerLine(): Boolean = false

    //第一次是否加载
    open fun firstLoad(): Boolean = true

    //是否显示header
    open fun showHeader(): Boolean = true
}

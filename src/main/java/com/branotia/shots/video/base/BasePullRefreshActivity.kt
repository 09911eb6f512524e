/*
 * Builds a paged list screen with a header, a RecyclerView inside a SmartRefreshLayout, and the
 * adapter's load-more module. initView wires these up and then calls refresh unless firstLoad()
 * returns false. Pull-to-refresh resets pageIndex to 1 and load-more increments it. Both then call
 * refresh, which the subclass implements to fetch page pageIndex and pass the result to setData.
 * setData replaces or appends rows depending on pageIndex, ends load-more when a page comes back
 * shorter than pageSize, stops the refresh spinner and shows the empty view when no rows remain.
 * mDate is kept in step with the adapter's list.
 */
package com.branotia.shots.video.base

import com.quarenia.common.base.BaseActivity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.quarenia.common.utils.DividerLine
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BasePullRefreshActivity<T : Any> : BaseActivity() {

    open fun showHeader(): Boolean {
        return true
    }

    open fun needDividerLine(): Boolean {
        return false
    }

    //设置每页最大条数
    open fun setPageSize(): Int {
        return 20
    }

    //加载当前页数据  首次加载、下拉刷新和加载更多时调用
    abstract fun refresh()

    //加载下一页
    open fun loadMore() {

    }

    //添加列表中子view的点击事件
    open fun addChildClickViewIds() {

    }

    //创建adapter
    abstract fun setAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    //列表点击
    open fun onItemClickListener(data: T, position: Int) {

    }

    //列表中子view点击事件
    open fun onItemChildClickListener(v: View?, data: T, position: Int) {

    }

    //标题
    abstract fun getHeadTitle(): String

    override fun getContentLayoutId(): Int = R.layout.base_activity_pull_refresh_view

    override fun getContentView(): View? = findViewById<RecyclerView>(R.id.mRecyclerView)

    override fun loadData() {

    }

    var isFirst = true

    open fun firstLoad(): Boolean = true

    var pageIndex = 1
    /**
     * setPageSize is called during construction, so an override must not depend on subclass
     * fields.
     */
    var pageSize = setPageSize()
    open fun pullRefresh() {}
    val mDate = arrayListOf<T>()
    /**
     * Assigned in initView; setLoadMore and setData must not run before that.
     */
    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    //获取空视图
    open fun getEmptyView(): Int = R.layout.layout_status_not_data_center

    open fun enabledLoadMore(): Boolean = true
    open fun enabledRefresh(): Boolean = true

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle)!!.text = getHeadTitle()
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.apply {
            layoutManager = this@BasePullRefreshActivity.getLayoutManager()
            if (needDividerLine()) {
                val divider = DividerLine(DividerLine.VERTICAL).apply {
                    setColor(ContextCompat.getColor(this@BasePullRefreshActivity, R.color.white))
                    // dp2px comes from the base activity; the result is a 1dp white line between
                    // rows.
                    setSize(dp2px(1f))
                }
                addItemDecoration(divider)
            }
        }
        // The adapter must exist before setLoadMore reads its loadMoreModule and before the click
        // listeners are attached.
        mAdapter = setAdapter()
        if (enabledLoadMore()) setLoadMore()
        addChildClickViewIds()
        // The unchecked cast holds because the adapter from setAdapter is typed on the same T.
        mAdapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            onItemClickListener(baseQuickAdapter.data[position] as T, position)
        }

        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onItemChildClickListener(view, baseQuickAdapter.data[position] as T, position)
        }

        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mAdapter

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.apply {
            setEnableRefresh(enabledRefresh())
            setOnRefreshListener {
                // The page is reset before refresh so that setData treats the response as page 1
                // and replaces the list instead of appending.
                pageIndex = 1
                pullRefresh()
                refresh()
            }
        }

        findViewById<ConstraintLayout>(R.id.layoutHead)!!.apply {
            visibility = if (showHeader()) View.VISIBLE else View.GONE
        }
        // When firstLoad() is false, the subclass has to call refresh itself to show any data.
        if (firstLoad()) refresh()
    }

    open fun setLoadMore() {
        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = enabledLoadMore()
            setOnLoadMoreListener {
                // The page is advanced before refresh, so refresh fetches the next page; the
                // loadMore hook runs first.
                pageIndex++
                loadMore()
                refresh()
            }
        }
    }

    open fun setData(datas: List<T>) {
        val size = datas.size
        // Page 1 always replaces the list, even with zero items. A later page with zero items
        // changes nothing.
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
        // With pageSize 20, a 20-item page calls loadMoreComplete so more can load, while a 7-item
        // page calls loadMoreEnd(true), which stops load-more and hides its end footer.
        if (size < pageSize) {
            if (enabledLoadMore()) mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            if (enabledLoadMore()) mAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only finishes the spinner if a pull-to-refresh is in progress, so results from load-more
        // leave it alone.
        if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null) {
            if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.isRefreshing) findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
        }
        // Checks the adapter's list after the update, so an empty first page (or a refresh that
        // empties the list) shows the empty layout.
        if (mAdapter.data.size == 0) mAdapter.setEmptyView(getEmptyView())
    }

    open fun showLoading() {
        // The lookup may find no view with this id, so the visibility change is skipped in that
        // case.
        if (findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.VISIBLE
        }
    }

    open fun hideLoading() {
        if (findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.GONE
        }
    }
}

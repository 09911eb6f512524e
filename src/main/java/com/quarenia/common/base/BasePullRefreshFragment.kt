/*
 * Fragment counterpart of the paged-list base screen: the subclass supplies the adapter and
 * refresh(), and setData merges each page into the adapter and mDate. Pull to refresh sets
 * pageIndex to 1 and load-more increments it before calling refresh(); unlike the activity,
 * neither path calls an extra hook first. After each page, setData closes the refresh spinner and
 * calls stopRefresh(). On an empty list it shows the empty view and can remove the first item
 * decoration.
 */
package com.quarenia.common.base

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quarenia.common.R
import com.quarenia.common.utils.DividerLine

abstract class BasePullRefreshFragment<T : Any> : BaseFragment() {
    /**
     * Null until the fragment's view has been created.
     */
    protected val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.mRecyclerView)
    var pageIndex = 1
    var pageSize = setPageSize()
    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    var mDate = arrayListOf<T>()
    var isFirst = true

    override fun getContentLayoutId(): Int = R.layout.base_fragment_pull_refresh_view

    /**
     * Throws if called before the fragment's view exists.
     */
    override fun getContentView(): View? = view!!.findViewById(R.id.mRecyclerView)

    override fun initView(view: View) {

        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager = getLayoutManager()

        // Only one decoration is added: the divider when needDividerLine() is true, otherwise the
        // optional grid decoration.
        if (needDividerLine()) {
            this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.addItemDecoration(DividerLine(DividerLine.VERTICAL).apply {
                setColor(setItemDecorationColor())
                setSize(setItemDecorationSize())
            })
        } else {
            // Nothing is added when getGridItemDecoration() returns null, which is the default.
            getGridItemDecoration()?.let {
                this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.addItemDecoration(it)
            }
        }


        // Created before setLoadMore and the listeners, which all use mAdapter.
        mAdapter = setAdapter()
        if (enabledLoadMore()) {
            setLoadMore()
        }

        addChildClickViewIds()

        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClickListener(adapter.data[position] as T, position) }
        mAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClickListener(view, adapter.data[position] as T, position) }

        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mAdapter
        this.view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableRefresh(enabledRefresh())
        this.view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setOnRefreshListener {
            // Resets to the first page so setData replaces rather than appends.
            pageIndex = 1
            refresh()
        }
        if (firstLoad()) {
            refresh()
        }

    }

    open fun setLoadMore() {
        mAdapter.loadMoreModule.isEnableLoadMore = enabledLoadMore()

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Advanced before refresh(), so the request asks for the following page.
            pageIndex++
            refresh()
        }
    }

    override fun loadData() {

    }


    abstract fun refresh()

    abstract fun setAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    open fun setPageSize(): Int = 20

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    open fun getEmptyView(): Int = R.layout.layout_status_not_data_center

    open fun setItemDecorationColor(): Int {
        return ContextCompat.getColor(mContext, R.color.app_tab_color)
    }

    open fun setItemDecorationSize(): Float {
        return dp2px(1f).toFloat()
    }

    open fun getGridItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun enabledRefresh(): Boolean = true

    open fun enabledLoadMore(): Boolean = true

    open fun loadMoreEndGone(): Boolean {
        return false
    }

    open fun addData(datas: List<T>) {
        // Appends only to mDate; the adapter is not updated here.
        mDate.addAll(datas)
    }

    /**
     * Same merge as the activity, e.g. with pageSize 20 a page of 12 items marks load-more as
     * ended, and loadMoreEndGone() chooses the argument passed to loadMoreEnd.
     */
    open fun setData(datas: List<T>) {
        val size = datas.size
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
        if (size < pageSize) {
            if (enabledLoadMore()) {
                mAdapter.loadMoreModule.loadMoreEnd(loadMoreEndGone())
            }
        } else {
            if (enabledLoadMore()) {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Null-safe lookup, so a call after the view is gone skips closing the spinner.
        if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null && view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.isRefreshing) {
            view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
        }
        // Hook for subclasses, called after every page whether or not a refresh was running.
        stopRefresh()

        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(getEmptyView())
            if (removeDecoration()) {
                // Removes the decoration at index 0, which is the one added first, e.g. the
                // divider or grid decoration from initView.
                if (view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.itemDecorationCount > 0) {
                    view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.removeItemDecorationAt(0)
                }
            }
        }
    }

    open fun stopRefresh() {
    }

    open fun showLoading() {
        // The loading view may be absent from the layout or the view not yet created; either case
        // does nothing.
        if (view?.findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            view!!.findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.VISIBLE
        }
    }

    open fun hideLoading() {
        if (view?.findViewById<LinearLayout>(R.id.mLoadingView) != null) {
            view!!.findViewById<LinearLayout>(R.id.mLoadingView)!!.visibility = View.GONE
        }
    }

    open fun addChildClickViewIds() {}

    open fun removeDecoration(): Boolean {
        return false
    }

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

    //是否自动预加载
    open fun enabledAutoLoadMore(): Boolean = true
}

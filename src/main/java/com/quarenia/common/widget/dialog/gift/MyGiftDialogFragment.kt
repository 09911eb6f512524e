/*
 * Shows a bottom-anchored, undimmed dialog that lists the gifts received for one video in a
 * four-column grid, fetched twelve at a time. initView sets up the list and the trophy button,
 * then requests page 1. Each load-more callback advances pageIndex before calling getData, which
 * fetches that page and passes the records to setData. pageIndex is the state these steps share:
 * failures roll it back, and setData reads it to choose between replacing the list and appending
 * to it.
 */
package com.quarenia.common.widget.dialog.gift

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.common.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.widget.dialog.gift.adapter.ItemMyGiftAdapter
import com.quarenia.common.widget.dialog.gift.data.BeanMyVideoGift
import com.quarenia.common.widget.dialog.gift.data.GiftModel
import org.greenrobot.eventbus.EventBus

class MyGiftDialogFragment : BaseDialogFragment() {

    lateinit var mAdapter: ItemMyGiftAdapter

    /**
     * 1-based page number sent with each request; on page 1 the list is replaced rather than
     * appended.
     */
    var pageIndex = 1
    /**
     * Used both as the request size and as the last-page threshold: a page with fewer than 12
     * records ends loading.
     */
    var pageSize = 12
    var mUserId                   : String? = null
    var mVideoId                  : String? = null

    companion object{
        /**
         * Stores both ids before the dialog is shown, because getData reads mVideoId once initView
         * runs.
         */
        fun instance(userId:String,videoId:String):MyGiftDialogFragment{
            val instance = MyGiftDialogFragment()
            instance.mVideoId = videoId
            instance.mUserId = userId
            return instance
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_my_gift
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getDimAmount(): Float = 0f
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(4, UIUtils.dp2px(requireContext(), 8f), true))
        //初始化适配器
        mAdapter = ItemMyGiftAdapter()
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // The page number is advanced before the request and getData steps it back on failure, so
        // a retry asks for the same page again.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            getData()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<ImageView>(R.id.ivTrophy).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            EventBus.getDefault().post(BaseActionEvent("event_rank",mVideoId, mUserId))
        }
        LogUtils.me("MyGiftDialogFragment---initview")
        //首次获取数据
        getData()
    }



    private fun getData() {

        // Without a video id, no request is made and the load-more footer is left as it is.
        val videoId = mVideoId ?: return
        // Runs in the fragment's lifecycleScope, so the request is cancelled when that lifecycle
        // is destroyed.
        lifecycleScope.launchWhenCreated {
            GiftModel.getGiftsByVideo(videoId, pageIndex, pageSize)?.let {
                val list = it.records
                // A null list marks the load as failed, so the footer offers a retry of the same page.
                if (list==null){
                    if (pageIndex > 1) pageIndex--
                    mAdapter.loadMoreModule.loadMoreFail()
                    return@let
                }
                // An empty first page swaps the grid for the empty layout; setData still runs so
                // that the footer is finished.
                if (pageIndex==1) {
                    if (list.isEmpty()){
                        requireView().findViewById<LinearLayout>(R.id.layoutEmpty).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    }
                }
                setData(list)
            } ?: run {
                if (pageIndex > 1) pageIndex--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * Replaces the list on page 1 and appends on later pages, then sets the footer from the page
     * size. With pageSize 12, a page of 12 calls loadMoreComplete so another load can follow,
     * while a page of 7 calls loadMoreEnd and stops paging.
     */
    private fun setData(datas: List<BeanMyVideoGift>?) {
        val size = datas?.size ?: 0
        if (pageIndex == 1) {
            mAdapter.setList(datas)
        } else {
            if (size > 0) {
                mAdapter.addData(datas!!)
            }
        }
        if (size < pageSize) {
            mAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // The adapter's empty view is set only when nothing at all has been loaded.
        if (mAdapter.data.size == 0) {
            mAdapter.setEmptyView(R.layout.layout_status_not_data_center)
        }
    }

    /**
     * Replaces the video id when it differs but starts no request, so the new id is first used by
     * the next getData call.
     */
    fun setParam(videoId: String, userId:String) {
        if (videoId != mVideoId) {
            mVideoId = videoId
        }
    }
}

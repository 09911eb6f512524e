/*
 * Shows one category of notification list, picked by titleType (such as Followers, Mentions,
 * Comments, Gift, Likes or Systems), in a pull-to-refresh RecyclerView backed by mDataList. When
 * the view is set up, it reads the title from the arguments and starts a page-1 load through
 * MessageDataHelper. It also fills the list from a JSON cache in SpUtils, so rows can appear
 * before the network answers. Every load result passes through handleData, which replaces the list
 * on refresh and appends to it on load-more. Follow taps go to AuthorModel, read taps go to
 * MessageApiService, and the jobs started by loadDataList, addFollow and cancelFollow are kept in
 * mJobList so onStop can cancel them.
 */
package com.branotia.shots.video.module.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentRefreshRecyclerListBinding
import com.branotia.shots.video.databinding.LayoutEmptyTipBinding
import com.branotia.shots.video.module.message.adapter.ItemMessageTipListAdapter
import com.branotia.shots.video.module.message.helper.MessageDataHelper
import com.branotia.shots.video.network.api.MessageApiService
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.launch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.model.BeanAtUserList
import com.quarenia.common.model.BeanFansList
import com.quarenia.common.model.BeanGiftList
import com.quarenia.common.model.BeanLikeList
import com.quarenia.common.model.BeanMessagePush
import com.quarenia.common.model.TypeMessage
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.AuthorModel
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.ToastUtils
import kotlinx.coroutines.Job

/**
 * 通知 (评论、点赞、At、新粉丝、礼物)
 */

class MessageTipListFragment(private var titleType: String = "", private var isMessage: Boolean = false) : BaseFragment() {

    /**
     * Set in onCreateView, and every later view access goes through this binding, so code that
     * touches mLayout must run after onCreateView.
     */
    private lateinit var mLayout: FragmentRefreshRecyclerListBinding

    /**
     * The adapter receives this same list instance, so every change made here needs a matching
     * notify call on mAdapter.
     */
    internal val mDataList: MutableList<TypeMessage> by lazy { mutableListOf() }
    lateinit var mAdapter: ItemMessageTipListAdapter
    private val mJobList: MutableList<Job> by lazy { mutableListOf() }
    /**
     * One-based page number. swipeRefresh resets it to 1, onLoadMore raises it, and handleError
     * lowers it after a failed load-more.
     */
    private var pageIndex = 1
    /**
     * Decides in handleData whether results are appended (true) or replace the list (false). Only
     * onLoadMore sets it true, and only swipeRefresh sets it false.
     */
    private var isLoadMore = false
    /**
     * True until the first loadDataList finishes or onStop runs. It is passed to getTipListData
     * for page 1, and it stops onResume from refreshing before that first load is done.
     */
    private var isFirstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLayout = FragmentRefreshRecyclerListBinding.inflate(layoutInflater)
        mRootView = mLayout.root
        return mLayout.root
    }


    override fun getContentLayoutId() = 0

    override fun initData() {}

    override fun onStop() {
        super.onStop()
        // Cancels pending loads and follow requests so that a result arriving after stop does not
        // update the list. Clearing isFirstLoad lets the next onResume refresh.
        mJobList.forEach { it.cancel() }
        isFirstLoad = false
    }

    override fun initView(view: View) {

        // The "title" argument overrides the constructor titleType, and the first load starts only
        // when arguments are present.
        arguments?.apply {
            titleType = getString("title", "")
            loadDataList()
        }

        initRefreshLayout()
        initRecyclerLayout()
    }

    private fun initRecyclerLayout() {

        mAdapter = ItemMessageTipListAdapter(mContext, titleType, mDataList)
        mLayout.recyclerList.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = mAdapter
        }

        mAdapter.setOnTipListClick(object : ItemMessageTipListAdapter.OnTipListClickListener {
            override fun onItemAvatarClick(authorId: String) {
                Util.startAuthorPage(mContext, authorId)
            }

            override fun onItemChildClick(position: Int, authorId: String, followStatus: Int, clickType: String) {

                // A followStatus of 0 sends a follow request, and 1, 2 or 3 send an unfollow. Any
                // other status, or any clickType other than "follow", does nothing.
                if (clickType == "follow") {
                    when (followStatus) {
                        0 -> addFollow(authorId, position)

                        1, 2, 3 -> cancelFollow(authorId, position)

                    }
                }
            }

            override fun onItemReadClick(position: Int, _id: String) {

                // 减去本地未读
                UserModel.getInstance().readMsg()
                // The local unread count has already been lowered above, whatever the server
                // answers.
                NetWorkManager.create(MessageApiService::class.java).read(_id).compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse>() {
                        override fun doOnNext(bean: BaseResponse) {

                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // 已读失败不影响当前列表
                        }
                    }).disposable(PublicParamsHelper.getWeakDisposable())

            }
        })

        // The cache key joins the title, the user hash and the isMessage flag, for example "Likes"
        // + hash + "false". This is the same key loadDataList writes to. An empty cache leaves the
        // list empty until the network load arrives.
        val cacheJson = SpUtils.get(titleType + UserModel.getInstance().getUserhashid() + isMessage, "").toString()
        if (cacheJson.isEmpty()) return
        // Each title deserializes into its own bean type. Titles not listed here, such as
        // "Systems", show nothing from the cache, and a cached response with null or empty data
        // leaves the list unchanged.
        when (titleType) {

            "Followers" -> {

                val json: BaseResponsesAsList<BeanFansList> =
                    GsonUtils.fromJson(cacheJson, object : TypeToken<BaseResponsesAsList<BeanFansList>>() {}.type)
                if (!(json.data != null && json.data.isNotEmpty())) return
                mDataList.clear()
                mDataList.addAll(json.data)
                mAdapter.notifyDataSetChanged()

            }

            "Mentions" -> {

                val json: BaseResponsesAsList<BeanAtUserList> =
                    GsonUtils.fromJson(cacheJson, object : TypeToken<BaseResponsesAsList<BeanAtUserList>>() {}.type)
                if (!(json.data != null && json.data.isNotEmpty())) return
                mDataList.clear()
                mDataList.addAll(json.data)
                mAdapter.notifyDataSetChanged()
            }

            "Comments" -> {

                val json: BaseResponsesAsList<BeanMessagePush> =
                    GsonUtils.fromJson(cacheJson, object : TypeToken<BaseResponsesAsList<BeanMessagePush>>() {}.type)
                if (!(json.data != null && json.data.isNotEmpty())) return
                mDataList.clear()
                mDataList.addAll(json.data)
                mAdapter.notifyDataSetChanged()
            }

            "Gift" -> {

                val json: BaseResponsesAsList<BeanGiftList> =
                    GsonUtils.fromJson(cacheJson, object : TypeToken<BaseResponsesAsList<BeanGiftList>>() {}.type)
                if (!(json.data != null && json.data.isNotEmpty())) return
                mDataList.clear()
                mDataList.addAll(json.data)
                mAdapter.notifyDataSetChanged()
            }

            "Likes" -> {

                val json: BaseResponsesAsList<BeanLikeList> =
                    GsonUtils.fromJson(cacheJson, object : TypeToken<BaseResponsesAsList<BeanLikeList>>() {}.type)
                if (!(json.data != null && json.data.isNotEmpty())) return
                mDataList.clear()
                mDataList.addAll(json.data)
                mAdapter.notifyDataSetChanged()
            }
        }
    }


    private fun cancelFollow(authorId: String, position: Int) {
        val job = launch({

            val result = AuthorModel.requestCancelFollow(authorId)
            // The model is updated only when the request succeeded and the row is currently laid
            // out as a fans holder. Otherwise followStatus keeps its old value until the list is
            // reloaded.
            if (result && getCurrentViewHolderWithPosition(position) != null) {
                val data = mDataList[position]
                if (data is BeanFansList) {
                    data.followStatus = 0
                    mAdapter.notifyItemChanged(position)
                }
            }
        })
        mJobList.add(job)
    }

    private fun addFollow(authorId: String, position: Int) {
        val job = launch({
            val result = AuthorModel.requestFollow(authorId, "list_my_fans")
            if (result && getCurrentViewHolderWithPosition(position) != null) {
                val data = mDataList[position]
                if (data is BeanFansList) {
                    // A successful follow sets status 2 and cancelFollow sets 0, so repeated taps
                    // switch between the two branches in onItemChildClick.
                    data.followStatus = 2
                    mAdapter.notifyItemChanged(position)
                }
            }
        })
        mJobList.add(job)
    }


    private fun initRefreshLayout() {
        mLayout.refreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                swipeRefresh(refreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                // The page number is raised before the request and lowered again on failure, so a
                // failed load-more is retried with the same page.
                pageIndex++
                loadDataList()
            }
        })
    }

    private fun swipeRefresh(refreshLayout: RefreshLayout) {
        // Turns load-more back on in case an earlier empty page switched it off in handleData.
        refreshLayout.setEnableLoadMore(true)
        isLoadMore = false
        pageIndex = 1
        loadDataList()
    }


    private fun loadDataList() {
        val job = launch({

            // The fourth argument is true only for page 1 while isFirstLoad is still set.
            val tipListData = MessageDataHelper.getTipListData(
                context,
                titleType,
                pageIndex,
                if (pageIndex == 1 && isFirstLoad) true else false,
                isMessage
            )

            if (tipListData != null) {
                // Only a first page with items is cached, under the key that initRecyclerLayout
                // reads, so the cache always holds the latest non-empty first page.
                if (pageIndex == 1 && tipListData.data != null && tipListData.data.isNotEmpty()) {

                    SpUtils.put(
                        titleType + UserModel.getInstance().getUserhashid() + isMessage,
                        GsonUtils.toJson(tipListData)
                    )
                }

                // A null result and a response that is not isSucceed both end in handleError.
                if (tipListData.isSucceed) {
                    handleData(tipListData.data)
                } else {
                    handleError()
                }
            } else {
                handleError()
            }
            // Cleared after every completed load, whether it succeeded or failed.
            isFirstLoad = false
        })

        mJobList.add(job)
    }


    fun handleError() {
        ToastUtils.showSmallToast("Load failed")
        // Example: a load-more from page 2 raises pageIndex to 3. If that request fails, pageIndex
        // drops back to 2, and the check keeps it from going below 1.
        if (isLoadMore && pageIndex > 1) pageIndex--
        handleData(null)
    }

    private fun handleData(data: List<TypeMessage>?) {

        val refreshLayout = mLayout.refreshView
        // On load-more the existing rows stay and the new items are added below them. An empty
        // page (not null) turns load-more off, but a failed one (null) does not.
        if (isLoadMore) {

            if (data != null && data.isEmpty()) {
                refreshLayout.setEnableLoadMore(false)
            }

            refreshLayout.finishLoadMore()
        } else {

            // The refresh path clears the list even when data is null, so a failed refresh shows
            // the error layout with no rows.
            mDataList.clear()
            // Only a first-page Systems refresh gets this fixed entry, and it goes at index 0,
            // ahead of the server items added below.
            if (titleType == "Systems" && pageIndex == 1) {
                // 添加赛马广告 仅首次
                mDataList.add(
                    0,
                    BeanMessagePush(
                        "",
                        "",
                        "Horse Racing",
                        "Come to choose your own horse, I bet it can win!",
                        4,
                        "",
                        0,
                        0,
                        0,
                        1,
                        "",
                        null,
                        null,
                        "Play",
                        "",
                        0
                    )
                )

            }
            refreshLayout.finishRefresh()
        }

        // Null stands for a failed load and comes only from handleError.
        if (data == null) {
            // 显示网络错误布局
            getUIManager().showNetworkErrorLayout()
        } else {
            getUIManager().showContentLayout()
            if (data.isNotEmpty()) {
                mDataList.addAll(data)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun cacheData(data: List<TypeMessage>?) {

        data?.apply {
            val tipListData: TypeMessage? = GsonUtils.fromJson(SpUtils.get(titleType, "").toString(), TypeMessage::class.java)
        }

    }


    @Suppress("NOTHING_TO_INLINE")
    inline fun <reified T> fromJson(json: String): T {
        val gson: Gson = Gson()
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }


    /**
     * The title and body text are chosen per titleType, and any other title gets empty strings for
     * both.
     */
    private fun createEmptyLayout(): View {
        val emptyBinding = LayoutEmptyTipBinding.inflate(layoutInflater)
        emptyBinding.tvTipTitle.text = when (titleType) {


            "Likes" -> getString(R.string.tab_message_empty_not_like)

            "Comments" -> getString(R.string.tab_message_empty_not_comment)

            "Mentions" -> getString(R.string.tab_message_empty_not_at)

            "Followers" -> getString(R.string.tab_message_empty_follow)

            "Gift" -> getString(R.string.tab_message_empty_gift)

            else -> {
                ""
            }
        }

        emptyBinding.tvTipContent.text = when (titleType) {

            "Likes" -> getString(R.string.likes_empty)

            "Comments" -> getString(R.string.tip_not_message_content)

            "Mentions" -> getString(R.string.mentions_empty)

            "Followers" -> getString(R.string.followers_empty)

            "Gift" -> getString(R.string.gift_empty)

            else -> {
                ""
            }
        }

        return emptyBinding.root
    }

    /**
     * Returns the follow TextView only when the position is currently laid out as a VhToFans. It
     * returns null when the row is off-screen or is another holder type.
     */
    fun getCurrentViewHolderWithPosition(position: Int): TextView? {
        return when (val vh = mLayout.recyclerList.findViewHolderForLayoutPosition(position)) {
            is ItemMessageTipListAdapter.VhToFans -> {
                vh.follow
            }
            else -> null
        }
    }

    /**
     * Lets callers force a page-1 reload. Passing true makes that reload request the first-load
     * variant from MessageDataHelper.
     */
    fun refreshData(isFirstLoad: Boolean = false) {
        this.isFirstLoad = isFirstLoad
        swipeRefresh(mLayout.refreshView)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes on every resume after the first load has finished, but only while a user is
        // logged in.
        if (UserModel.getInstance().isLogin() && !isFirstLoad) {
            swipeRefresh(mLayout.refreshView)
        }
    }
}

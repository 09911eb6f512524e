/*
 * Shows a user's videos in a three-column grid for the current page type, loading pages from
 * VideoModelFactory whenever refresh runs. refresh reads the shared pageIndex and currentPageType,
 * which setPageType, refresh(type) and clear reset first. For the product list, a non-empty first
 * page is saved as JSON in SpUtils under a key built from the user's hash id, and it is read back
 * when that page's request returns null. EventBus subscribers are registered in onCreate or
 * initView and removed in onDestroyView; they reload after a publish action or change loaded rows
 * in place after delete, comment, follow and like events.
 */
package com.branotia.shots.video.module.mine.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.event.EventDeleteVideo
import com.branotia.shots.video.module.mine.adapter.UserVideoAdapter
import com.branotia.shots.video.module.mine.impl.VideoModelFactory
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.google.gson.reflect.TypeToken
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.model.EventUnlike
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.widget.LoadingView
import com.quarenia.common.widget.dialog.comment.EventCommentCountChanged

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class VideoListFragment(
    private var currentPageType: UserPageType = UserPageType.LIST_PRODUCT //默认为作品
) : BasePullRefreshFragment<UserVideoInfo>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate does not run again when only the view is recreated, so initView registers again
        // after onDestroyView has unregistered.
        EventBus.getDefault().register(this)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    override fun setAdapter() = UserVideoAdapter(currentPageType)

    override fun enabledRefresh() = false//不允许下拉刷新

    override fun initView(view: View) {
        super.initView(view)
        // The check avoids a second registration in the same lifecycle, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val noPaddingTop = this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The column count of 3 matches the span count in getLayoutManager.
        noPaddingTop.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                UIUtils.dp2px(mContext, 3f), false
            )
        )

    }

    override fun initData() {

    }

    override fun firstLoad() = false
    private fun getCache() {
        // An empty string means nothing is cached, because updateVideoCache removes the key rather
        // than storing an empty list.
        val json = SpUtils.get("${UserModel.getInstance().userhashid}_video_list", "").toString()
        if (json.isEmpty()) {
            return
        }
        val result = GsonUtils.fromJson<List<UserVideoInfo>>(
            json,
            object : TypeToken<List<UserVideoInfo>>() {}.type
        )
        setData(result)
    }

    override fun onItemClickListener(data: UserVideoInfo, position: Int) {
        // Passes the whole loaded list and the tapped position so the player can open at that
        // item.
        SmallVideoPlayerActivity.go2This(
            mContext,
            mDate,
            position,
            data.id,
            UserPageType.LIST_PRODUCT
        )
    }

    override fun getEmptyView(): Int {
        return R.layout.layout_status_not_data_top
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(
            context,
            3
        )
    }

    override fun setPageSize() = 12


    override fun lazyInit() {
        refresh()
    }

    fun setPageType(type: UserPageType) {
        if (currentPageType != type) {
            currentPageType = type
            // 重置分页并刷新
            pageIndex = 1
            refresh()
        }
    }

    /**
     * A call to refresh() with no arguments resolves to the override below, not to this overload.
     * This overload always reloads from page 1, even when the type does not change.
     */
    fun refresh(type: UserPageType = UserPageType.LIST_PRODUCT) {
        if (currentPageType != type) {
            currentPageType = type
        }
        pageIndex = 1
        refresh()
    }

    /**
     * 清除数据
     */
    fun clear() {
        pageIndex = 1
        // With isLoaded false, the next refresh shows the loading view again.
        isLoaded = false
        mDate.clear()
        mAdapter.setList(listOf())

    }

    override fun refresh() {
        // When offline, it returns without a request and without the cache fallback.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            LoadingView.removeView() // 网络不可用，隐藏Loading
            return
        }

        if (!isLoaded) {
            showLoading()
        }

        lifecycleScope.launch {
            // The flag is true for any later page; for example, pageIndex 2 gives true and
            // pageIndex 1 gives false.
            val response = VideoModelFactory.getVideoData(
                pageIndex != 1,
                currentPageType
            ) as BeanUserVideoList?

            hideLoading()

            // 如果响应不为空，处理数据
            val resultSuccess = response?.let { result ->
                val data = result.data
                if (data != null) {
                    setData(data)
                    // Only a non-empty first page of the product list is cached, so the cache
                    // always holds page one.
                    if (currentPageType == UserPageType.LIST_PRODUCT && pageIndex == 1 && data.isNotEmpty()) {
                        SpUtils.put(
                            "${UserModel.getInstance().userhashid}_video_list",
                            GsonUtils.toJson(data)
                        )
                    }
                }
                // Any non-null response counts as success, even when its data is null, so the
                // cache is not used then.
                true // 收到响应
            } ?: false // response是null，表示失败
            // 如果请求失败，获取缓存
            if (!resultSuccess && currentPageType == UserPageType.LIST_PRODUCT && pageIndex == 1) {
                getCache()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finish(baseEventBus: BaseEventBus<Any>) {
        //重新刷新数据
        if (baseEventBus.action == "refresh_my_video_publish" && currentPageType == UserPageType.LIST_PRODUCT) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteVideoEvent(event: EventDeleteVideo) {
        //如果是展示视频的页面，只操作前端，不调接口
        if (currentPageType == UserPageType.LIST_PRODUCT) {
            // Rows are matched against the adapter's list, but removed by the same index from both
            // mDate and the adapter, so both lists must stay in the same order.
            val datas = mAdapter.data
            datas?.forEachIndexed { index, userVideoInfo ->
                if (event.videoId == userVideoInfo.id) {
                    mDate.removeAt(index)
                    mAdapter.removeAt(index)
                    // 更新缓存（仅作品页）
                    if (currentPageType == UserPageType.LIST_PRODUCT) {
                        updateVideoCache(event.videoId)
                    }
                    // This non-local return stops the loop right after the removal, so the loop
                    // never goes on over a changed list.
                    return
                }
            }
        }
    }

    // 更新本地缓存（删除指定ID的视频）
    private fun updateVideoCache(videoId: String) {
        val json = SpUtils.get("${UserModel.getInstance().userhashid}_video_list", "").toString()
        if (json.isEmpty()) {
            return
        }
        // The JSON is read back into a mutable list so that the deleted entry can be removed from
        // it.
        val cacheList = GsonUtils.fromJson<MutableList<UserVideoInfo>>(
            json,
            object : TypeToken<List<UserVideoInfo>>() {}.type
        )
        // 从缓存中移除指定视频
        for (info in cacheList) {
            // Removing during the for loop is allowed only because break follows at once; going on
            // would hit the changed list.
            if (info.id == videoId) {
                cacheList.remove(info)
                // 保存更新后的缓存
                if (cacheList.size > 0) {
                    SpUtils.put(
                        "${UserModel.getInstance().userhashid}_video_list",
                        GsonUtils.toJson(cacheList)
                    )
                }else{
                    // The key is removed for the last video, so getCache sees an empty string and
                    // not an empty array.
                    SpUtils.remove("${UserModel.getInstance().userhashid}_video_list")
                }
                break
            }
        }
    }

    /**
     * 同步更新我的列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventCommentCountChanged) {
        val dates = mAdapter.data
        dates?.forEach {
            if (it.id == event.videoId) {
                // A negative count is stored as 0.
                it.commentNum = if (event.commentCount < 0) 0 else event.commentCount
            }
        }
    }

    /**
     * POSTING runs on the thread that posted the event. Every loaded row by this author gets 1 if
     * followed, else 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFollowStatusChang(event: FollowStateNoticeEvent) {
        val dates = mAdapter.data
        dates?.forEach {
            if (it.authorId == event.id) {
                it.followStatus = if (event.isFollow) 1 else 0
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessage(unlikeEvent: EventUnlike) {
        val dates = mAdapter.data
        dates?.forEach {
            // The like status becomes 1 or 0 from isLike, for the matching video only.
            if (it.id == unlikeEvent.videoId) {
                it.likeStatus = if (unlikeEvent.isLike) 1 else 0
            }
        }
    }


}

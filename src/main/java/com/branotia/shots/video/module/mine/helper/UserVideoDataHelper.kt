/*
 * Keeps one shared list of video items for the player and list screens and wraps the user-video
 * fetch and delete requests. The fetch functions suspend until the RxJava observer reports a
 * response or an error, and `formatAddVideoData` replaces or appends items in `smallVideoList` on
 * the main thread. Trimming after load-more, the preload checks and the id lookups all read that
 * same list. `currentPlayPosition` and `currentPlayVideoId` move together, and every request
 * builder clears and refills the single `paramsMap`.
 */
package com.branotia.shots.video.module.mine.helper

import com.branotia.shots.video.module.mine.impl.OnDeleteUserVideoDataListener
import com.branotia.shots.video.module.smallvideo.TypeVideoData
import com.branotia.shots.video.module.smallvideo.model.DataMultiType
import com.branotia.shots.video.network.model.UserVideoModel
import com.branotia.shots.video.util.println
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.model.AuthorVideoLoadMoreCompleteEvent
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.JsonUtils
import com.quarenia.common.utils.LogUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

object UserVideoDataHelper {

    private const val TAG = "UserVideoDataHelper"
    private const val PRELOAD_SCROLL = 2
    /**
     * Each `formatMap` or `formatToRequestBody` call clears and refills this one map, so the map
     * returned by one call is changed by the next.
     */
    private val paramsMap: HashMap<String, Any> = HashMap()//复用参数

    var currentTab = 0
    var currentPlayPosition = 0
        set(value) {
            field = value
            if (smallVideoList.size > value) {
                currentPlayVideoId = (smallVideoList[value].data as TypeVideoData).id
            }
        }

    // 用于记录存储 老数据 当前视频列表 数据
    var currentPlayVideoId = "0"
    /**
     * Each entry's `data` is cast to `TypeVideoData` by the position setter and
     * `findPositionByVideoId`, but to `UserVideoInfo` by `findUrlByVideoId`.
     */
    internal val smallVideoList = arrayListOf<DataMultiType>()

    fun getVideoListSize() = smallVideoList.size

    fun getVideoList(): ArrayList<DataMultiType> {
        return smallVideoList
    }

    fun clearVideoList() {
        smallVideoList.clear()
    }

    ///移除该分页后面的元素
    fun clearVideoListByLoadMore(loadCount: Int) {
        val totalCount: Int = smallVideoList.size

        //刷新页只有12条数据,不作删减,应该从12条之后计数
        val endIndex = totalCount - loadCount * 12
        // Returns early when nothing was loaded beyond the first page, or when `endIndex` is not
        // inside the list.
        if (loadCount == 0 || totalCount <= 12 || totalCount <= endIndex) return

        try {
            var index = endIndex
            while (index < totalCount) {
                // Example with 36 items: `loadCount` 1 gives `endIndex` 24, and 12 removals leave
                // 24 items. `loadCount` 3 gives `endIndex` 0, and removal stops at this guard once
                // 12 items are left.
                if (smallVideoList.size <= 12) break   //原则上不能少于12条
                // Removing at the fixed `endIndex` drops the tail one item at a time, because
                // later items shift down. A negative `endIndex` (e.g. `loadCount` 4 with 36 items)
                // makes this throw, and the catch below logs it.
                smallVideoList.removeAt(endIndex)
                index++
            }
            LogUtils.e("SmallVideo", "清除数据: " + endIndex + " 条, 总共" + totalCount + " 条")
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.e("SmallVideo", "移除翻页加载数据时索引越界....")
        }
    }


    //挂起直到请求返回,出错时返回null
    @Suppress("UNCHECKED_CAST", "RedundantSuspendModifier")
    suspend fun getVideoData(
        isLoadMore: Boolean,
        pageType: UserPageType,
        pageIndex: Int,topic:String?=null
    ): BeanUserVideoList? = suspendCoroutine { cont ->
        LogUtils.e("SmallVideo", "获取视频的请求参数: isLoadMore=$isLoadMore pageType=$pageType pageIndex=$pageIndex");
        //topicID
        UserVideoModel.getUserVideo(
            pageType,
             formatMap(pageType, pageIndex,topic)

        )?.subscribeWith(object : BaseObserver<BeanUserVideoList>() {
            // Resumes the suspended caller with the parsed page.
            override fun doOnNext(response: BeanUserVideoList) {
                cont.resume(response)
            }

            // On failure the caller gets null instead of an exception, so it must handle null as a
            // failed load.
            override fun doOnError(t: Throwable, isNetwork: Boolean) {
                cont.resume(null)
                LogUtils.e("SmallVideo", "${pageType.type} error:${t.cause}")
            }
        })?.disposable(PublicParamsHelper.getWeakDisposable())

    }

    //挂起直到请求返回,出错时返回null
    @Suppress("UNCHECKED_CAST", "RedundantSuspendModifier")
    suspend fun getVideoData(
        authorId: String,
        pageType: UserPageType,
        pageIndex: Int
    ): BeanUserVideoList? = suspendCoroutine { cont ->
        UserVideoModel.getUserVideo(
            pageType,
            formatMap(authorId, pageType, pageIndex)

        )?.subscribeWith(object : BaseObserver<BeanUserVideoList>() {
            // Same resume contract as the overload above, but the parameters come from the
            // author-based `formatMap`.
            override fun doOnNext(response: BeanUserVideoList) {
                cont.resume(response)
            }

            override fun doOnError(t: Throwable, isNetwork: Boolean) {
                cont.resume(null)
                LogUtils.e("SmallVideo", "${pageType.type} error:${t.cause}")
            }
        })?.disposable(PublicParamsHelper.getWeakDisposable())

    }

    fun deleteVideoData(
        pageType: UserPageType, videoList: Array<String>,
        listenerDelete: OnDeleteUserVideoDataListener
    ) {
        UserVideoModel.deleteUserVideo(
            pageType,
            formatToRequestBody(videoList)
        )?.subscribeWith(object : BaseObserver<BaseResponses<*>>() {
            // Reports the server's success flag; a failed request reports false through the error
            // path below.
            override fun doOnNext(response: BaseResponses<*>) {
                listenerDelete.onDeleteVideo(response.isSucceed)
            }

            override fun doOnError(t: Throwable, isNetwork: Boolean) {
                listenerDelete.onDeleteVideo(false)
                LogUtils.e("delete", "${pageType.type} error:${t.cause}")
            }
        }
        )?.disposable(PublicParamsHelper.getWeakDisposable())


    }

    //通过视频id找到在集合中的位置
    fun findPositionByVideoId(videoId: String?): Int {
        smallVideoList.forEachIndexed { index, dataMultiType ->
            if (videoId == (dataMultiType.data as TypeVideoData).id) {
                // Also sets the position below, whose setter derives the id again from the same
                // item.
                currentPlayVideoId = videoId ?: ""
                //打开视频页面请用该值
                currentPlayPosition = index
                return index
            }
        }
        println("未从集合里找到该视频id")
        // When no item matches, 0 is returned and the current position fields keep their old
        // values.
        return 0
    }

    //通过视频id在传入的集合中找到视频url
    fun findUrlByVideoId(
        list: ArrayList<DataMultiType>, videoId: String?
    ): String {
        // Unlike the position lookup, each item is read as `UserVideoInfo`, and the list is the
        // one passed in, not `smallVideoList`.
        list.forEachIndexed { _, dataMultiType ->
            with(dataMultiType.data as UserVideoInfo) {
                if (videoId == id) {
                    return url
                }
            }
        }
        println("未从集合里找到该视频url")
        return ""
    }

    /**
     * With an empty list this compares against -1, so no position counts as last.
     */
    fun isLastVideoByCurrentList(position: Int) = position == smallVideoList.size - 1


    /**
     * True at exactly one position. With 12 items only position 10 qualifies, while
     * `isPreloadInit` also accepts 11 and anything past the end.
     */
    fun isPreload(position: Int): Boolean {
        // 省略一个视频
        return position == smallVideoList.size - 2
    }

    fun isPreloadInit(position: Int): Boolean {
        // 省略一个视频
        return position >= smallVideoList.size - PRELOAD_SCROLL
    }

    fun <T> formatAddVideoData(
        isLoadMore: Boolean,
        data: List<T>?,
        isPlayerPageLoadMore: Boolean = false
    ) {
        // The list is changed on a main-thread coroutine, the same thread the UI reads it on.
        // Callers that read smallVideoList right after this call may see it before the new
        // items land.
        CoroutineScope(Dispatchers.Main).launch {
            // A refresh replaces the list; load-more appends to it. With null `data` a refresh
            // still clears the list and adds nothing.
            if (!isLoadMore && smallVideoList.size > 0) {
                smallVideoList.clear()
            }
            data?.let {
                for (i in it) {
                    DataMultiType().apply {
                        type = 0
                        this.data = i
                        smallVideoList.add(this)
                    }
                }
                // The completion event is posted only after the new items have been appended, and
                // only when `data` is non-null.
                if (isPlayerPageLoadMore)
                    EventBus.getDefault().post(AuthorVideoLoadMoreCompleteEvent(0))
                LogUtils.e(
                    "SmallVideo",
                    "videoList新增数据: ${it.size}条,共${smallVideoList.size}条"
                )
            }
        }
    }

    /**
     * Builds a separate list and leaves `smallVideoList` untouched. Null input yields an empty
     * list plus the error log below.
     */
    fun formatVideoList(data: ArrayList<UserVideoInfo>?) = arrayListOf<DataMultiType>()
        .apply {
            data?.let {
                for (i in it) {
                    DataMultiType().apply {
                        this.type = 0
                        this.data = i
                        add(this)
                    }
                }
                LogUtils.e(
                    TAG,
                    "videoList新增数据: ${it.size}条,共${this.size}条"
                )
            }
            if (data == null) LogUtils.e(TAG, "组装视频失败")
        }

    //请求参数
    private fun formatMap(authorId: String, pageType: UserPageType, pageIndex: Int) =
        paramsMap.apply {
            clear()
            // Only the collected-author page sends collect=1; every other page type sends 0. The
            // page size of 12 matches the page length that `clearVideoListByLoadMore` counts in.
            if (pageType == UserPageType.LIST_COLLECT_AUTHOR)
                put("collect", 1)
            else
                put("collect", 0)

            put("watchMode", 1)
            put("pageSize", 12)
            put("pageIndex", pageIndex)
            put("userId", UserModel.getInstance().userUid)
            put("followUserId", authorId)
        }

    private fun formatMap(pageType: UserPageType, pageIndex: Int, topic:String?=null, flag:Int=0) =
        paramsMap.apply {
            clear()
            // The collection list sends its page length under `pageCount`; every other type uses
            // `pageSize`.
            if (pageType == UserPageType.LIST_COLLECT)
                put("pageCount", 12)
            else put("pageSize", 12)

            // `topic` and `flag` are sent only for topic or hashtag pages with a non-null topic;
            // `flag` is 0 unless a caller passes another value.
            if (pageType == UserPageType.LIST_TOPIC
                || pageType == UserPageType.LIST_HASH_TAG) {
                if (topic!=null){
                    put("topic", topic)
                    put("flag",flag)
                }
            }
            put("pageIndex", pageIndex)

            LogUtils.e("map","paramsMap="+paramsMap)
        }

    private fun formatToRequestBody(videoList: Array<String>) =
        paramsMap.apply {
            // Clearing drops any paging keys left by an earlier `formatMap`, so the body carries
            // only `videoList`.
            this.clear()
            put("videoList", videoList)
        }.run {
            // The map is JSON-encoded into the body as it is at this moment, so later reuse of
            // `paramsMap` does not change the bytes already built.
            RequestBody.create(
                "application/json;charset=utf-8".toMediaTypeOrNull(),
                JsonUtils.encode(this)
            )
        }

}

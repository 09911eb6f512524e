/*
 * Shows one hashtag's page: a header with the topic's cover, counts and description, and below it
 * a three-column grid of the topic's videos loaded page by page. initView fills the shared request
 * map and starts both requests; video pages come back through handleHashtagVideoData, which
 * appends to mVideoList and tells the adapter about the inserted range. Another page is requested
 * either when the grid is scrolled to its end or when the player screen fires the sticky event's
 * callback, and pageIndex is stepped back whenever a page fails or comes back empty. EventBus
 * subscribers update follow and like flags in place, and the join buttons open the video selector
 * once the camera, audio and storage permissions are held.
 */
package com.branotia.shots.video.module.hashtag.activity

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.model.EventVideoListLoadComplete
import com.branotia.shots.video.model.OnLoadNotifyCallback
import com.branotia.shots.video.module.hashtag.adapter.HomeItemTopicVideoAdapter
import com.branotia.shots.video.module.home.model.TopicBean
import com.branotia.shots.video.module.home.model.TopicInfoBean
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.module.widget.ExpandCollapsedTextView
import com.branotia.shots.video.network.model.NetworkModel
import com.branotia.shots.video.util.OnItemDataClickListener
import com.branotia.shots.video.util.Util
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.model.EventUnlike
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.glide.GlideUtils
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * The coroutine scope runs on the main thread under one Job, which onDestroy cancels.
 */
class TopicVideoActivity : AppActivity(), CoroutineScope by CoroutineScope(Dispatchers.Main + Job()) {

    private lateinit var topic: String
    /**
     * The adapter shares mVideoList with this activity. A tap posts the load event as sticky
     * before opening the player with the whole list and the tapped position, so the player can ask
     * this screen for more pages through that event's callback.
     */
    private val mAdapter by lazy {
        HomeItemTopicVideoAdapter(this, mVideoList, object : OnItemDataClickListener<UserVideoInfo> {
            override fun onItemDataClick(view: View, position: Int, data: UserVideoInfo) {
                data?.let {
                    EventBus.getDefault().postSticky(eventVideoListLoadComplete)
                    SmallVideoPlayerActivity.go2This(this@TopicVideoActivity, mVideoList, position, it.id, UserPageType.LIST_TOPIC)

                }
            }
        })
    }


    /**
     * The page that the next request asks for. It is raised before each load and lowered on
     * failure or on an empty page, but only while it is above 1.
     */
    var pageIndex = 1
    private var disposable: Disposable? = null


    /**
     * Created in initViews. Its callback raises pageIndex and loads, but unlike the scroll
     * listener it does not check notMore.
     */
    private var eventVideoListLoadComplete: EventVideoListLoadComplete? = null


    val mVideoList: ArrayList<UserVideoInfo> by lazy { ArrayList() }
    /**
     * Request parameters reused by every list request: topic, flag and pageSize are set once, and
     * pageIndex is rewritten on each load.
     */
    private val map: HashMap<String, Any> by lazy { HashMap<String, Any>()
    }
    /**
     * Set once an empty page arrives, after which scrolling to the end no longer requests pages;
     * no shown code sets it back to false.
     */
    var notMore = false


    override fun getContentView(): View = findViewById(R.id.recycler_topic_video_list)

    override fun getContentLayoutId() = R.layout.activity_small_video_topic

    override fun isImmersionBarEnabled(): Boolean = true

    /**
     * Cancels the coroutine Job, drops the topic stored by recordClick and stops EventBus
     * delivery.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        SpUtils.remove("topic")
        EventBus.getDefault().unregister(this)
    }

    override fun setPerWindowOptions() {
        super.setPerWindowOptions()
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    override val go2Setting get() = true

    /**
     * Without a "topic" extra, the title falls back to a string resource and neither request is
     * sent, though the views and click handlers are still set up.
     */
    override fun initView() {
        topic = getString(R.string.title_topic)
        intent.getStringExtra("topic")?.let {
            topic = it
            map["topic"] = it
            map["flag"] = 0
            map["pageSize"] = 12
            uiManager.showLoadingDialog()
            loadTopicInfo()
            loadTopicVideo()
        }
        initViews()
        initClick()
        EventBus.getDefault().register(this)
    }

    private fun initViews() {
        // Keeps the text after the first '#'. For "#cats" indexOf gives 0, so the title is "cats";
        // with no '#' indexOf gives -1, so the title is the whole string.
        val topicTitle = topic.substring(topic.indexOf("#") + 1)
        findViewById<TextView>(R.id.tv_topic_title).text = topicTitle
        findViewById<TextView>(R.id.tv_topic_toolbar_title).text = topicTitle
        findViewById<RecyclerView>(R.id.recycler_topic_video_list)
                .addItemDecoration(GridSpacingItemDecoration(3, 5, false))
        val manager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_topic_video_list).layoutManager = manager
        eventVideoListLoadComplete = EventVideoListLoadComplete()
        eventVideoListLoadComplete?.loadNotifyCallback = object : OnLoadNotifyCallback{
            override fun onLoadNotify() {
                pageIndex++
                loadTopicVideo()
            }
        }
        findViewById<RecyclerView>(R.id.recycler_topic_video_list).adapter = mAdapter
        // Load the next page once the list is scrolled to its last item
        findViewById<RecyclerView>(R.id.recycler_topic_video_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads only when scrolling has stopped, the list has children, it cannot
                    // scroll further down and the last visible position is the last list index.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.childCount > 0
                        && !recyclerView.canScrollVertically(1)
                        && manager.findLastVisibleItemPosition() == mVideoList.size - 1
                    ) {
                        if (!notMore) {
                            pageIndex++
                            loadTopicVideo()
                        }
                    }
                }
            })


    }

    private fun loadTopicInfo() {
        NetworkModel.getHashtagInfo(topic).subscribeWith(object : BaseObserver<TopicInfoBean>() {


            override fun doOnNext(t: TopicInfoBean) {
                // Any code other than 200 is dropped silently, so the header keeps its layout
                // defaults.
                if (t.code == 200) {
                    val bean = t.data
                    handleHashtagInfoData(bean)
                }
            }

            override fun doOnError(e: Throwable, isNetError: Boolean) {
                LogUtils.e("netError", "话题详情info获取失败: ${e.message}")
                ToastUtils.showSmallToast(getString(R.string.get_topic_info_fail))
            }
        }).disposable()


    }

    /**
     * The page number is written into the shared map just before the request, so the map always
     * carries the page being fetched.
     */
    fun loadTopicVideo() {
        map["pageIndex"] = pageIndex
        NetworkModel.getHashtagVideoList(map)
                .subscribeWith(object : BaseObserver<BeanUserVideoList>() {
                    override fun doOnNext(bean: BeanUserVideoList) {
                        uiManager.hideLoadingDialog()
                        val beanData = bean.data
                        // A code of 200 with a non-null list is appended. A code of 110 or a null
                        // list rolls the page back and shows the empty layout, even when earlier
                        // pages are already on screen.
                        if (bean.code == 200 && beanData != null) {
                            handleHashtagVideoData(beanData)
                        }
                        if (bean.code == 110 || beanData == null) {
                            if (pageIndex > 1) {
                                pageIndex--
                            }
                            hasData(false)
                        }
                    }

                    // Rolling back means the next trigger asks again for the same page. For
                    // example, if page 3 fails, pageIndex returns to 2 and the next scroll
                    // requests page 3 once more. The empty layout is shown only for network
                    // errors.
                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        LogUtils.e("netError", "话题列表获取失败: ${e.message}")
                        uiManager.hideLoadingDialog()
                        ToastUtils.showSmallToast(getString(R.string.get_topic_data_fail))
                        if (pageIndex > 1) {
                            pageIndex--
                        }
                        if (isNetError) {
                            hasData(false)
                        }
                    }
                }).disposable()
    }

    override fun loadData() {

    }

    /**
     * New rows go at the end. With 24 rows already shown and 12 arriving,
     * notifyItemRangeInserted(24, 12) covers positions 24 to 35.
     */
    private fun handleHashtagVideoData(list: List<UserVideoInfo>) {
        val newsize = list.size
        val size = mVideoList.size
        // An empty page marks the end of the list and undoes the increment. The empty layout is
        // shown only when nothing was loaded at all.
        if (newsize == 0) {
            notMore = true
            if (pageIndex > 1) {
                pageIndex -- }
            if (size == 0) {
                hasData(false)
            }
            return
        }
        // "flag" is sent only until the first non-empty page arrives, and later requests go
        // without it.
        if (map.containsKey("flag")) {
            map.remove("flag")
        }
        mVideoList.addAll(list)
        // Passes the same list instance that the player received, so the player sees the newly
        // added rows.
        eventVideoListLoadComplete?.onDataChangListener(mVideoList)
        mAdapter.notifyItemRangeInserted(size, newsize)
        hasData(true)
    }


    private fun handleHashtagInfoData(bean: TopicBean) {
        val topicCoverImg = bean.coverImage
        GlideUtils.loadImageBlur(context, topicCoverImg, findViewById<ImageView>(R.id.iv_topic_bg), 10)
        GlideUtils.loadRoundedCornersImage(this, topicCoverImg, R.mipmap.img_default_tag, dp2px(8f), findViewById<ImageView>(R.id.iv_topic_thumbnail))
        findViewById<TextView>(R.id.tv_topic_play_count).text = bean.getConvertVideoNum()
        findViewById<TextView>(R.id.tv_topic_like_count).text = bean.getConvertCollectNum()
        findViewById<TextView>(R.id.tv_topic_comment_count).text = bean.getConvertCommentNum()
        val describe = bean.describe
        findViewById<ExpandCollapsedTextView>(R.id.tv_topic_describe).setTextContent(describe)
        findViewById<ExpandCollapsedTextView>(R.id.tv_topic_describe).visibility = View.VISIBLE
    }

    /**
     * Switches between the content and empty layouts and hides the grid whenever there is no data.
     */
    private fun hasData(isHasData: Boolean) {
        if (isHasData) {
            uiManager.restoreLayout()
        } else {
            uiManager.showEmptyLayout()
        }
        findViewById<RecyclerView>(R.id.recycler_topic_video_list).visibility = if (isHasData) View.VISIBLE else View.GONE
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.iv_topic_toolbar_back).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
        findViewById<ImageView>(R.id.iv_topic_join_go).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            recordClick()
        }
        findViewById<TextView>(R.id.tv_topic_join).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            recordClick()
        }

    }

    /**
     * EasyPermissions calls this method again once the permissions asked for under code 9958 are
     * granted.
     */
    @AfterPermissionGranted(9958)
    private fun recordClick() {
        // The topic is stored before the permission check, so it is already set however the
        // selector is reached; onDestroy removes it again.
        SpUtils.put("topic", topic)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            Util.startVideoSelectorPage(this)
        } else {
            requestPermissions()
        }
    }

    /**
     * The camera, microphone and storage permissions checked before the video selector opens.
     */
    override fun setPerms() = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun onPermissionsDenied() {
        ToastUtils.showSmallToast(getString(R.string.permission_tip_product))

    }

    /**
     * Confirming the dialog runs the base startSetting, and cancelling does nothing.
     */
    override fun startSetting() {
        CommonDialogFragment.instance("Enable permission", "Please enable the storage and camera and audio permission in the phone settings",
            "Cancel",
            "Enable it",
            false,
            {},
            {
                super.startSetting()
            }).show(supportFragmentManager, "")
    }

    /**
     * Any screen can close this page by posting an event whose action is "topic_page_finish".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishEvent(event: BaseEventBus<Any>) {
        if (event.action == "topic_page_finish") {
            finish()
        }
    }

    /**
     * Runs on the thread that posted the event. It changes followStatus on every video by that
     * author without notifying the adapter.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun onFollowStatusChang(event: FollowStateNoticeEvent) {
        mVideoList?.forEach {
            if (it.authorId == event.id) {
                it.followStatus = if (event.isFollow) 1 else 0
            }

        }
    }

    /**
     * Sets likeStatus on the video whose id matches, again without notifying the adapter.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun onMessage(unlikeEvent: EventUnlike) {
        mVideoList?.forEach {
            if (it.id == unlikeEvent.videoId) {
                it.likeStatus = if (unlikeEvent.isLike) 1 else 0
            }

        }

    }

    /**
     * Releases the stored subscription, if there is one, before the activity finishes.
     */
    override fun finish() {
        disposable?.dispose()
        disposable = null
        super.finish()
    }
}

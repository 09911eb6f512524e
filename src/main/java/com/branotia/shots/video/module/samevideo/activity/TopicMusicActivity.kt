/*
 * Shows a "shoot the same" topic page built around one video's music, with a header and a
 * three-column grid of videos that use the same source. The ShootSameVideo from the intent
 * supplies the id for loadTopicInfo. handleTopicInfoData fills the header, stores the same-id,
 * author and music URL, and then starts loadTopicVideo, whose pages go through
 * handleTopicVideoData. pageIndex and notMore are shared by the scroll listener and by the
 * callback handed to the player screen in a sticky event. The music track is prepared lazily on a
 * coroutine, and its local path feeds both the preview player and the record page.
 */
package com.branotia.shots.video.module.samevideo.activity

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseActivity
import com.branotia.shots.video.ijkPlayer.listener.OnPlayOperationListener
import com.branotia.shots.video.model.EventVideoListLoadComplete
import com.branotia.shots.video.model.OnDataChangeCallback
import com.branotia.shots.video.module.hashtag.adapter.HomeItemTopicVideoAdapter
import com.branotia.shots.video.module.mine.fragment.CommonDialogFragment
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.model.UserPageType
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.branotia.shots.video.module.samevideo.MusicTopicInfoBean
import com.branotia.shots.video.module.samevideo.ShootSameVideo
import com.branotia.shots.video.module.samevideo.TopicMusicMediaManager
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.branotia.shots.video.network.model.NetworkModel
import com.branotia.shots.video.network.rxjava.BaseObserver
import com.branotia.shots.video.util.DownloadHelper
import com.branotia.shots.video.util.FileHelper
import com.branotia.shots.video.util.GlideUtils
import com.quarenia.common.utils.LogUtils
import com.branotia.shots.video.util.OnItemDataClickListener
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isEmptyOrNull
import com.branotia.shots.video.util.put
import com.google.gson.Gson
import com.video.clip.whole.record.ShootSameInfo
import com.quarenia.common.eventbus.BaseEventBus
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import com.branotia.shots.video.databinding.ActivityTopicMusicBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import android.view.ViewGroup

/**
 * Acts as its own CoroutineScope by delegating to scope, so bare launch calls run on the main
 * thread and end when onDestroy cancels that scope.
 */
class TopicMusicActivity : BaseActivity(), CoroutineScope {
    /**
     * Binds to the first child of the content frame, so it works only after the base class has
     * inflated getContentLayoutId; lazy delays binding until first use in initView.
     */
    private val mLayout by lazy { ActivityTopicMusicBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * One-based page number, raised before each load-more and lowered again when a page fails or
     * comes back empty, never below 1.
     */
    private var pageIndex = 1
    private var mSourceMediaId = ""
    private var mAuthorId = ""
    private var mAuthorName = ""
    private var mVideoId = ""
    private var mVideoUrl = ""
    private var mMusicUrl = ""
    /**
     * Local audio file path; while it is empty, both the play button and the record button run
     * initVideoMusic before using it.
     */
    var mMusicPath = ""
    private val mVideoList: ArrayList<UserVideoInfo> by lazy { ArrayList<UserVideoInfo>() }
    /**
     * Shared across all list requests: pageSize stays 12, while sourceMediaId and pageIndex are
     * overwritten on every loadTopicVideo call.
     */
    private val requestParams: HashMap<String, Any> by lazy {
        hashMapOf(
            "pageSize" to 12,
            "pageIndex" to 1
        )
    }
    private lateinit var mAdapter: HomeItemTopicVideoAdapter
    /**
     * Set once an empty page arrives and never cleared here, which stops further scroll-triggered
     * loads.
     */
    private var notMore = false
    private var disposable: Disposable? = null
    var mTopicMusicMediaManager: TopicMusicMediaManager? = null

    private lateinit var shootSameVideo: ShootSameVideo
    /**
     * Posted as a sticky event to the player screen; its callback asks this screen for the next
     * page, and onDataChangListener passes the grown list back.
     */
    private var eventVideoListLoadComplete: EventVideoListLoadComplete? = null

    override val go2Setting: Boolean = true

    override fun isImmersionBarEnabled(): Boolean = true

    override fun getContentView(): View? = findViewById(R.id.recycler_topic_music_list)

    override fun getContentLayoutId(): Int = R.layout.activity_topic_music

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The scope is cancelled before the player is released, so a pending launch throws
     * cancellation when its withContext returns instead of reaching the now-null manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        mTopicMusicMediaManager?.release()
        mTopicMusicMediaManager = null
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        EventBus.getDefault().register(this@TopicMusicActivity)

        // mVideoUrl and mSourceMediaId are copied from the intent before loadTopicInfo, whose
        // request needs the id; topic info later replaces mVideoUrl.
        shootSameVideo = intent.getParcelableExtra<Parcelable>("shoot_same_video_params") as ShootSameVideo
        LogUtils.d("拍同款页接受到的参数", "id ${shootSameVideo.videoId} url${shootSameVideo.videoUrl} cacheUrl${shootSameVideo.videoCachePath}")

        initRecyclerVideoList()
        initClick()

        mVideoUrl = shootSameVideo.videoUrl
        mSourceMediaId = shootSameVideo.videoId
        // The dialog stays up until the info request fails or the first list response arrives.
        uiManager.showLoadingDialog()
        loadTopicInfo()
        if (mSourceMediaId == null) {
            ToastUtils.showSmallToast("未收到同款视频的id哦")
        }

        // Each callback call advances pageIndex and fetches the next page without checking
        // notMore.
        eventVideoListLoadComplete = EventVideoListLoadComplete()
        eventVideoListLoadComplete?.dataChangeCallback = object : OnDataChangeCallback {
            override fun onDataChange(videoInfo: ArrayList<UserVideoInfo>) {
                pageIndex++
                loadTopicVideo()
            }
        }
    }

    /**
     * Picks the music source in priority order: the topic's existing remote track, then separation
     * from a locally cached copy of the video, then a download of the video followed by
     * separation. Callers run it on Dispatchers.IO. A null result from either separation path
     * becomes an empty string, so the next tap tries again.
     */
    suspend fun initVideoMusic() {
        if (mMusicUrl.isNotEmpty()) {
            LogUtils.e("topicMusic", "线上已有同款音乐: $mMusicUrl")
            DownloadHelper.downloadAudioWithOss(this, mMusicUrl)  // 下载在线已有的音乐

        } else if (!shootSameVideo.videoCachePath.isEmptyOrNull()) {
            LogUtils.e("topicMusic", "没有同款音乐, 但本地有视频缓存: ${shootSameVideo.videoCachePath}")
            // For source id "abc" the name passed in is like "abc_123456", the current
            // milliseconds, so repeated separations get distinct file names.
            val mp3Path = FileHelper.buildSameMp3Path("${mSourceMediaId}_${System.currentTimeMillis()}")

            // 本地有缓存，则直接剥离
            mMusicPath = DownloadHelper.musicSeparate(shootSameVideo.videoCachePath!!, mp3Path, this) as String? ?: ""

        } else {
            LogUtils.e("topicMusic", "没有同款音乐, 且本地无视频缓存, 需下载: $mVideoUrl")
            // 下载视频，并剥离音乐
            mMusicPath = DownloadHelper.downloadVideoAndSeparate(this, mVideoUrl, mSourceMediaId) as String? ?: ""
        }
    }

    /**
     * Clicking an item first posts the sticky load-more event, then opens the player with the
     * whole list, the clicked position and that item's id.
     */
    private fun initRecyclerVideoList() {
        val gridLayoutManager = GridLayoutManager(this@TopicMusicActivity, 3)
        mAdapter = HomeItemTopicVideoAdapter(this@TopicMusicActivity, mVideoList, object : OnItemDataClickListener<UserVideoInfo> {
            override fun onItemDataClick(view: View, position: Int, data: UserVideoInfo) {
                data?.let {
                    EventBus.getDefault().postSticky(eventVideoListLoadComplete)
                    SmallVideoPlayerActivity.go2This(this@TopicMusicActivity, mVideoList, position = position, videoId = it.id, pageType = UserPageType.LIST_TOPIC)
                }
            }
        })
        mLayout.recyclerTopicMusicList.addItemDecoration(GridSpacingItemDecoration(3, 5, false))
        mLayout.recyclerTopicMusicList.layoutManager = gridLayoutManager
        mLayout.recyclerTopicMusicList.adapter = mAdapter

        mLayout.recyclerTopicMusicList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load-more needs scrolling to have stopped, the bottom to be reached, the last
                // visible position to equal the last index and notMore to be false. For example,
                // with 12 items and position 11 visible, page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.childCount > 0) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (gridLayoutManager.findLastVisibleItemPosition() == mVideoList.size - 1 && !notMore) {
                            pageIndex++
                            loadTopicVideo()
                        }
                    }
                }
            }
        })
    }

    /**
     * On success the flow always continues to the list request through handleTopicInfoData; on
     * failure the dialog is hidden and the list is never requested.
     */
    private fun loadTopicInfo() {
        NetworkModel.getTopicMusicInfo(mSourceMediaId)
                .subscribeWith(object : BaseObserver<BaseResponses<MusicTopicInfoBean>>() {
                    override fun doOnNext(responses: BaseResponses<MusicTopicInfoBean>) {
                        if (responses.isSucceed) {
                            handleTopicInfoData(responses.data)
                        } else {
                            ToastUtils.showSmallToast(getString(R.string.get_topic_music_info_fail))
                            this@TopicMusicActivity.uiManager.hideLoadingDialog()
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("netError", "话题详情info获取失败: ${t.message}")
                        ToastUtils.showSmallToast(getString(R.string.get_topic_music_info_fail))
                        this@TopicMusicActivity.uiManager.hideLoadingDialog()
                    }
                }).disposable()
    }

    private fun loadTopicVideo() {
        // Uses the same-id from topic info rather than the intent id; it stays empty if the info
        // response had no data.
        requestParams["sourceMediaId"] = mVideoId
        requestParams["pageIndex"] = pageIndex
        NetworkModel.getTopicMusicList(requestParams)
                .subscribeWith(object : BaseObserver<BeanUserVideoList>() {
                    override fun doOnNext(responses: BeanUserVideoList) {
                        uiManager.hideLoadingDialog()
                        val data = responses.data
                        // Rows are appended only for code "200" with non-null data; code "110" or
                        // null data rolls the page back and shows the empty layout.
                        if (responses.code.toString() == "200") {
                            if (data != null) {
                                handleTopicVideoData(data)
                            }
                        }
                        if (responses.code.toString() == "110" || data == null) {
                            if (pageIndex > 1) {
                                pageIndex--
                            }
                            hasData(false)
                        }
                    }

                    // Rolling the page back lets a later scroll retry the same page; isNull
                    // chooses between the empty layout and the network-error layout.
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("netError", "话题列表获取失败: ${t.message}")
                        uiManager.hideLoadingDialog()
                        ToastUtils.showSmallToast(getString(R.string.get_topic_music_info_fail))
                        if (pageIndex > 1) {
                            pageIndex--
                        }
                        if (isNull) {
                            hasData(false)
                        } else {
                            uiManager.showNetworkErrorLayout()
                        }
                    }
                }).disposable()
    }

    /**
     * An empty page marks the end and undoes the page increment. For example, an empty page 3 sets
     * pageIndex back to 2, and the empty layout appears only if nothing was listed before. A
     * non-empty page is appended and announced as an inserted range starting at the old size: 12
     * existing rows plus 12 received notify positions 12 to 23.
     */
    private fun handleTopicVideoData(data: List<UserVideoInfo>) {
        val receiveVideoSize = data.size
        val originVideoSize = mVideoList.size
        if (receiveVideoSize == 0) {
            notMore = true
            // 没有更多数据时回退页码
            if (pageIndex > 1) {
                pageIndex--
            }
            // 只有初始状态下空数据需要显示
            if (originVideoSize == 0) {
                hasData(false)
            }
        } else {
            this.mVideoList.addAll(data)
            eventVideoListLoadComplete?.onDataChangListener(this.mVideoList)
            mAdapter.notifyItemRangeInserted(originVideoSize, receiveVideoSize)
            hasData(true)
        }
    }

    /**
     * With null data the header stays hidden, but the list is still requested with an empty
     * same-id.
     */
    private fun handleTopicInfoData(data: MusicTopicInfoBean?) {
        data?.let {
            GlideUtils.loadRoundedCornersImage(this@TopicMusicActivity, StringUtils.getCoverImage("", it.url), 5, mLayout.ivTopicThumbnail)
            mLayout.tvTopicName.text = it.nickname
            mLayout.tvTopicTitle.text = String.format(getString(R.string.music_topic_title), it.nickname)
            mLayout.tvTopicTitle.isSelected = true
            mLayout.tvTopicJoinCount.text = String.format(getString(R.string.music_topic_join_count), it.getConvertSameNum())
            mAuthorName = it.nickname
            mVideoUrl = it.url
            mVideoId = it.sameId
            mAuthorId = it.authorId
            // A missing same_url becomes empty, which makes initVideoMusic fall back to separating
            // audio from the video.
            mMusicUrl = it.same_url ?: ""
            mLayout.constrainTopicHeadGone.visibility = View.VISIBLE
            mLayout.ivTopicJoin.visibility = View.VISIBLE
        }
        loadTopicVideo()
    }

    /**
     * Switches the uiManager layout and the grid's visibility together, so the grid is hidden
     * whenever the empty layout shows.
     */
    private fun hasData(isHasData: Boolean) {
        if (isHasData) {
            uiManager.restoreLayout()
        } else {
            uiManager.showEmptyLayout()
        }
        mLayout.recyclerTopicMusicList.visibility = if (isHasData) View.VISIBLE else View.GONE
    }

    private fun initClick() {
        mLayout.ivTopicBack.setOnClickListener { finish() }
        mLayout.tvTopicName.setOnClickListener {
            Util.startAuthorPage(this@TopicMusicActivity, mAuthorId)
        }
        mLayout.ivTopicJoin.setOnClickListener {
            recordClick()
        }
        // The first tap creates the manager. Until playback has started, each tap shows the
        // loading state, prepares the music off the main thread, then starts playback on the main
        // thread with playStatusListener. After that, taps toggle between pause and resume.
        mLayout.ivTopicPlayStatus.setOnClickListener {
            if (mTopicMusicMediaManager == null) {
                mTopicMusicMediaManager = TopicMusicMediaManager()
            }
            if (!mTopicMusicMediaManager!!.isStart) {
                launch {
                    setMusicPlayStatus(3)
                    withContext(Dispatchers.IO) {
                        if (mMusicPath.isEmpty()) {
                            initVideoMusic()
                        }
                    }
                    mTopicMusicMediaManager!!.startMediaPlayer(mMusicPath, playStatusListener)
                    LogUtils.e("topicMusic", "musicPath: $mMusicPath")
                }
            } else {
                if (mTopicMusicMediaManager!!.isPlaying) {
                    mTopicMusicMediaManager!!.pauseMediaPlayer()
                    LogUtils.e("topicMusic", "执行TopicMusicMediaManager!!.pauseMediaPlayer()")
                } else {
                    LogUtils.e("topicMusic", "执行TopicMusicMediaManager!!.resumeMediaPlayer()")
                    mTopicMusicMediaManager!!.resumeMediaPlayer()
                }
            }
        }
    }

    /**
     * Codes 1, 2 and 3 select playing, paused and loading; any other value leaves the views
     * unchanged. In the loading state the button is GONE, so it cannot be tapped while music is
     * being prepared.
     */
    fun setMusicPlayStatus(playStatus: Int) {
        when (playStatus) {
            1 -> { //播放中
                mLayout.ivTopicPlayLoading.visibility = View.GONE
                mLayout.ivTopicPlayStatus.visibility = View.VISIBLE
                mLayout.ivTopicPlayStatus.setImageResource(R.drawable.ic_play_resume_white_48)
            }
            2 -> { //播放暂停
                mLayout.ivTopicPlayLoading.visibility = View.GONE
                mLayout.ivTopicPlayStatus.visibility = View.VISIBLE
                mLayout.ivTopicPlayStatus.setImageResource(R.drawable.ic_play_pause_white_48)
            }
            3 -> { //loading
                mLayout.ivTopicPlayStatus.visibility = View.GONE
                mLayout.ivTopicPlayLoading.visibility = View.VISIBLE
            }
        }
    }

    override fun finish() {
        disposable?.dispose()
        disposable = null
        super.finish()
    }

    /**
     * Checked by startRecordPage through perms before it opens the record page.
     */
    override fun setPerms(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun onPermissionsDenied() {
        ToastUtils.showSmallToast(getString(R.string.permission_tip_product))
    }

    override fun startSetting() {
        // The last lambda hands off to the base class's startSetting; the first one does nothing.
        CommonDialogFragment.instance("Enable permission",
            "Please enable the storage and camera and audio permission in the phone settings", "Cancel", "Enable it",
            false, {}, { super@TopicMusicActivity.startSetting() })
            .show(supportFragmentManager, "")
    }

    /**
     * EasyPermissions calls this method again once a request with code 9958 is fully granted. The
     * same-music JSON is saved before the permission check, so it is written even when the
     * permissions are missing.
     */
    @AfterPermissionGranted(9958)
    fun startRecordPage() {
        val same_music = ShootSameInfo(mVideoId, mMusicUrl, mMusicPath, mAuthorName)
        put("sp_same_music", Gson().toJson(same_music))
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val bundle = Bundle().apply {
                putParcelable("sameMusic", same_music)
            }
            Util.startRecordPage(this, bundle)
        } else {
            requestPermissions()
        }
    }

    override fun loadData() {

    }

    /**
     * Prepares the music if needed, pauses any preview, then opens the record page. ShootSameInfo
     * carries both the remote URL and the local path, so it is still built if the local path
     * remains empty.
     */
    private fun recordClick() {
        launch {
            withContext(Dispatchers.IO) {
                if (mMusicPath.isEmpty()) {
                    initVideoMusic()
                }
            }
            mTopicMusicMediaManager?.pauseMediaPlayer()
            startRecordPage()
        }
    }

    /**
     * Turns player callbacks into button states; on completion it shows the paused icon and then
     * stops the manager.
     */
    val playStatusListener = object :
            OnPlayOperationListener {
        override fun finishPlay() {
            setMusicPlayStatus(2)
        }

        override fun startPlay() {
            setMusicPlayStatus(1)
        }

        override fun completePlay() {
            setMusicPlayStatus(2)
            mTopicMusicMediaManager?.stopMediaPlayer()
        }

        override fun startLoad() {

        }

        override fun error() {
            setMusicPlayStatus(2)
        }
    }


    /**
     * Closes this screen when any other screen posts the "topic_page_finish" action; other actions
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishEvent(event: BaseEventBus<Any>) {
        when (event.action) {
            "topic_page_finish" -> {
                finish()
            }
        }
    }
}

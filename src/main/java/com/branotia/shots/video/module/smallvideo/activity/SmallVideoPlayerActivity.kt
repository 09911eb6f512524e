/*
 * Shows a vertically paged, full-screen video feed. A RecyclerView with a paging layout manager
 * shows one video per page, and a single IjkVideoView player is moved into the container of
 * whichever page is selected. Videos arrive either as a parcelable list passed through go2This,
 * with more pages requested through a sticky EventVideoListLoadComplete, or, in single mode, from
 * one detail request by video id. On each page change onPageSelected reports the end of the
 * previous video, stops the player, rebinds the progress listener and calls refreshUI, which
 * starts playback on the new page. Progress callbacks count loops to unlock gift and share
 * effects, and EventBus messages patch comment counts, gifts, likes and follows into the shared
 * mVideoDataList.
 */
package com.branotia.shots.video.module.smallvideo.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.event.EventMessage
import com.branotia.shots.video.ijkPlayer.controller.TikTokController
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig
import com.branotia.shots.video.model.EventVideoListLoadComplete
import com.branotia.shots.video.model.OnDataChangeCallback
import com.branotia.shots.video.module.mine.helper.UserVideoDataHelper
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid
import com.branotia.shots.video.module.samevideo.ShootSameVideo
import com.branotia.shots.video.module.samevideo.activity.TopicMusicActivity
import com.branotia.shots.video.module.smallvideo.OnViewPagerListener
import com.branotia.shots.video.module.smallvideo.SmallViewPagerLayoutManager
import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoTikTokAdapter
import com.branotia.shots.video.module.smallvideo.model.DataMultiType
import com.branotia.shots.video.module.smallvideo.presenter.SmallVideoFactory
import com.branotia.shots.video.module.widget.OnEmptyClick
import com.branotia.shots.video.network.api.UserVideoApiService
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.branotia.videocache.cache.PreloadManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.event.GiftEvent
import com.quarenia.common.model.EventUnlike
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.Utils
import com.quarenia.common.widget.dialog.comment.DialogComment
import com.quarenia.common.widget.dialog.comment.EventCommentCountChanged
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment
import com.quarenia.common.widget.dialog.gift.GiftLeaveDialogFragment
import com.quarenia.common.widget.dialog.gift.MyGiftDialogFragment
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.DataGiveGiftRequestParams
import com.quarenia.common.widget.dialog.gift.data.GiftModel
import com.quarenia.common.widget.dialog.gift.data.OnSendGift

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNCHECKED_CAST")
@SuppressLint("ClickableViewAccessibility")
class SmallVideoPlayerActivity : AppActivity(), OnEmptyClick {
    private val TAG = "SmallVideoPlayerActivity"
    private lateinit var videoRecycler: RecyclerView
    /**
     * Main-thread handler for the delayed refreshUI and startPlay calls; onDestroy removes all of
     * its pending callbacks so none run after the player is released.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Distance from the list end at which more videos are requested. With 24 items, isPreload
     * fires only at index 20 (24 - 1 - 3).
     */
    private val PRELOAD_SCROLL = 3

    private var mHashtag: String? = ""

    //是否只显示单个视频
    private var isSingleVideoMode = false

    private var isDeep = false
    private var familyId: String? = null

    private var mCurrentVideoUrl: String? = ""
    private var mCurrentAuthorId: String? = ""
    /**
     * Non-null id of the video being played. refreshUI, startPlay and updateVideoInfo keep it in
     * step with mSmallShowVideo, and it keys buffering status and the video_end report.
     */
    private var mCurrentVideoId = ""
    /**
     * Read from the commentId extra and handed to every comment dialog; in single mode with
     * MSG_TIP_COMMENT it opens the dialog as soon as data loading starts.
     */
    private var mCommentId: String? = null
    private var mPageType: UserPageType = UserPageType.Empty
    /**
     * Video of the current page. It stays null until refreshUI or updateVideoInfo runs, and the
     * gift, like, comment and playback helpers return early or pass null while it is unset.
     */
    private var mSmallShowVideo: UserVideoInfo? = null

    /**
     * One player for the whole feed; startPlay detaches it from its old parent and adds it to the
     * container of the current page.
     */
    private lateinit var mIjkVideoView: IjkVideoView
    private lateinit var mTikTokController: TikTokController

    private lateinit var smallVideoTikTokAdapter: SmallVideoTikTokAdapter

    /**
     * Scope on the IO dispatcher, cancelled in onDestroy.
     */
    private val job: CoroutineScope = CoroutineScope(Dispatchers.IO)
    var mDialogFragmentGift: GiftDialogFragment? = null
    private var commentDialog: DialogComment.Builder? = null

    /**
     * Holds exactly one item in single mode; updateVideoInfo rebuilds it and hands it to the
     * adapter instead of mVideoDataList.
     */
    private var singleVideoList: ArrayList<DataMultiType>? = null
    /**
     * Shared with the adapter and replaced wholesale when the sticky event's data-change callback
     * delivers a new list.
     */
    private var mVideoDataList: ArrayList<DataMultiType> = ArrayList()

    /**
     * Duration and position in milliseconds from the last progress callback; clearVideoProgress
     * uses them for the video_end report and then zeroes them.
     */
    private var currentVideoMaxDuration: Int = 0
    private var currentVideoCurrentProgress: Int = 0
    /**
     * Start time in milliseconds, set in onResume only when familyId is present; onPause reports
     * the time elapsed since then.
     */
    private var delayTime = 0L

    private var stickyEvent: EventVideoListLoadComplete? = null
    /**
     * Derived from the start position in createActivity and never updated by paging.
     */
    private var mPageIndex = 0
    /**
     * Index into mVideoDataList of the page treated as current; onPageSelected updates it, and it
     * is internal so other classes in the module can read it.
     */
    internal var mPosition = 0

    companion object {

        /**
         * The shorter overloads fill in hashtag and familyId as null and isDeep and isFromChat as
         * false, then delegate to the full form below.
         */
        fun go2This(
            context: Context, userVideoInfo: ArrayList<UserVideoInfo>,
            position: Int, videoId: String, pageType: UserPageType
        ) {
            go2This(context, userVideoInfo, position, videoId, pageType, null, false, null)
        }

        fun go2This(
            context: Context, userVideoInfo: ArrayList<UserVideoInfo>,
            position: Int, videoId: String, pageType: UserPageType,
            hashtag: String?
        ) {
            go2This(context, userVideoInfo, position, videoId, pageType, hashtag, false, null)
        }

        fun go2This(
            context: Context, userVideoInfo: ArrayList<UserVideoInfo>,
            position: Int, videoId: String, pageType: UserPageType,
            hashtag: String?, isDeep: Boolean
        ) {
            go2This(context, userVideoInfo, position, videoId, pageType, hashtag, isDeep, null)
        }

        fun go2This(
            context: Context, userVideoInfo: ArrayList<UserVideoInfo>,
            position: Int, videoId: String, pageType: UserPageType,
            isFromChat: Boolean
        ) {
            go2This(context, userVideoInfo, position, videoId, pageType, null, false, null, isFromChat)
        }

        /**
         * Builds the intent that createActivity reads back. The extra keys must match exactly.
         * isSingle is always false here, so every launch through go2This opens in list mode, and
         * pageType is stored as its string type.
         */
        fun go2This(
            context: Context, userVideoInfo: ArrayList<UserVideoInfo>, position: Int,
            videoId: String, pageType: UserPageType, hashtag: String?, isDeep: Boolean,
            familyId: String?, isFromChat: Boolean = false
        ) {
            val intent = Intent(context, SmallVideoPlayerActivity::class.java)
            intent.putExtra("isSingle", false)
            intent.putExtra("isFromChat", isFromChat)
            intent.putExtra("videoId", videoId)
            intent.putExtra("position", position)
            intent.putExtra("pageType", pageType.type)
            intent.putExtra("isDeep", isDeep)
            hashtag?.let { intent.putExtra("hashtag", it) }
            familyId?.let { intent.putExtra("familyId", it) }
            // NEW_TASK lets callers pass a Context that is not an Activity without startActivity
            // throwing.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putParcelableArrayListExtra("video_list", userVideoInfo)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View? = findViewById(R.id.root_view)

    /**
     * In single mode the detail request is asynchronous, so when the comment dialog opens here
     * mSmallShowVideo may still be unset and 0 is passed as the comment count. In list mode
     * refreshUI runs 150 ms later, after handleVideoList, so the RecyclerView can lay out the item
     * at mPosition before startPlay looks for a child view.
     */
    override fun loadData() {
        if (isSingleVideoMode) {
            getVideoDetails(mCurrentVideoId)
            if (mPageType == UserPageType.MSG_TIP_COMMENT && mCommentId.isNotEmptyOrNull()) {
                showCommentDialog(mCurrentVideoId, mSmallShowVideo?.commentNum ?: 0, mCommentId)
            }
        } else {
            handleVideoList()
            LogUtils.me("loadData--loadData--loadData")
            mHandler.postDelayed({ refreshUI() }, 150)
        }
    }

    //切换下一页时加载
    private var isPreloadInit = false
    /**
     * Exact match, so the request fires once when paging lands on the threshold index and not
     * again on later indexes.
     */
    private fun isPreload(position: Int): Boolean {
        return position == mVideoDataList.size - 1 - PRELOAD_SCROLL
    }

    /**
     * Uses >= because the first page may already lie beyond the threshold. With 24 items, opening
     * at index 22 still triggers the initial load.
     */
    private fun isPreloadInit(position: Int): Boolean {
        return position >= mVideoDataList.size - 1 - PRELOAD_SCROLL
    }

    /**
     * Disposed on every page change and in onDestroy.
     */
    internal var disposable: Disposable? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Releases everything this screen owns: animations, coroutine scope, player, comment dialog,
     * pending handler posts and the like timer. It also removes the sticky list event, so a later
     * instance does not pick up this one's data callback, and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        animatorSet?.also {
            it.cancel()
            animatorSet = null
        }
        job.cancel()
        mIjkVideoView.release()
        commentDialog?.releaseDialog()
        mHandler.removeCallbacksAndMessages(null)
        lickDisposable?.dispose()
        EventBus.getDefault().removeStickyEvent(EventVideoListLoadComplete::class.java)
        EventBus.getDefault().unregister(this)
        getCurrentViewHolder()?.also {
            if (it.viewFlipper.isFlipping) {
                it.viewFlipper.stopFlipping()
            }
        }
    }

    /**
     * Restores launch state from the intent extras, maps the pageType string to UserPageType,
     * hooks the sticky list event's data callback and loads the gift animation. It must run before
     * initView, which builds the adapter from mVideoDataList.
     */
    override fun createActivity(savedInstanceState: Bundle?) {
        StatisticHelper.eventAnnotation("S0101", "", true)
        intent.apply {
            this?.also {
                isSingleVideoMode = getBooleanExtra("isSingle", false)
                // The id is overwritten only when the extra is present, so the "" default survives
                // otherwise.
                it.getStringExtra("videoId")?.let { mCurrentVideoId = it }
                mHashtag = getStringExtra("hashtag")
                mCommentId = getStringExtra("commentId")
                mPosition = getIntExtra("position", 0)
                isDeep = getBooleanExtra("isDeep", false)
                familyId = getStringExtra("familyId")
                // Page size of 12: position 0 gives 0.0, ceil 0, so page 1; position 12 gives 1.0,
                // so page 2; position 13 gives about 1.08, ceil 2, so page 3.
                val num = mPosition / 12.0
                mPageIndex = ceil(num).toInt() + 1
                if (!isSingleVideoMode) {
                    val arrylist =
                        getParcelableArrayListExtra<UserVideoInfo>("video_list")
                    // Wraps each UserVideoInfo into the DataMultiType items the adapter binds.
                    mVideoDataList = UserVideoDataHelper.formatVideoList(arrylist)
                }
                LogUtils.d(TAG, "------small details init videoId:$mCurrentVideoId")
            }
        }
        intent?.getStringExtra("pageType").apply {
            // A missing pageType extra throws NullPointerException here, and any string not
            // matched below becomes UserPageType.Empty.
            Objects.requireNonNull(this, "必须传pageType字段,标记当前需要哪个页面!")
            mPageType = when {
                this == UserPageType.MSG_TIP_COMMENT.type -> UserPageType.MSG_TIP_COMMENT
                this == UserPageType.MSG_TIP_LIKE.type -> UserPageType.MSG_TIP_LIKE
                this == UserPageType.MSG_TIP_AT.type -> UserPageType.MSG_TIP_AT
                this == UserPageType.LIST_COLLECT.type -> UserPageType.LIST_COLLECT
                this == UserPageType.LIST_HISTORY.type -> UserPageType.LIST_HISTORY
                this == UserPageType.LIST_PRODUCT.type -> UserPageType.LIST_PRODUCT
                this == UserPageType.LIST_TOPIC.type -> UserPageType.LIST_TOPIC
                this == UserPageType.LIST_HASH_TAG.type -> UserPageType.LIST_HASH_TAG
                this == UserPageType.LIST_PRODUCT_AUTHOR.type -> UserPageType.LIST_PRODUCT_AUTHOR
                this == UserPageType.LIST_COLLECT_AUTHOR.type -> UserPageType.LIST_COLLECT_AUTHOR
                else -> UserPageType.Empty
            }
        }

        if (!isSingleVideoMode) {
            // The sticky event carries the loader of the list this screen was opened from.
            // loadVideoList asks it for more data, and the callback set here swaps in the new list
            // and rebinds the adapter.
            stickyEvent = EventBus.getDefault()
                .getStickyEvent(EventVideoListLoadComplete::class.java)
            stickyEvent?.also { it ->
                it.dataChangeCallback = object : OnDataChangeCallback {
                    override fun onDataChange(videoInfo: ArrayList<UserVideoInfo>) {
                        mVideoDataList = UserVideoDataHelper.formatVideoList(videoInfo)
                        handleVideoList()
                    }
                }
            }
        }

        // One AnimationDrawable is shared by all pages: updateVideoProgress starts it on the
        // current page's gift icon, and onPageRelease stops it, relying on it being non-null.
        animGift = StringUtils.getAnim(R.drawable.anim_gift)

    }


    /**
     * Transparent status bar over the video, with the navigation bar tinted to the tab colour.
     */
    override fun initImmersionBar(isDarkFont: Boolean) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(isDarkFont, 0.3f)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.app_tab_color)
            .init()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_layout_small_video
    }

    override fun initView() {

        // Registered here and unregistered in onDestroy; the @Subscribe handlers below depend on
        // it.
        EventBus.getDefault().register(this)
        initImmersionBar(false)
        mImmersionBar.keyboardEnable(true)
        findViewById<View>(R.id.back_btn).setOnClickListener { v: View ->
            StatisticHelper.viewOnClick(v)
            onBackPressed()
        }
        // The hashtag label appears only when the extra was supplied. Inside the topic list it
        // closes this screen instead of opening another topic page on top.
        mHashtag?.also {
            findViewById<TextView>(R.id.tv_hashtag).run {
                text = it
                visibility = View.VISIBLE
                setOnClickListener { v: View ->
                    StatisticHelper.viewOnClick(v)
                    if (mPageType == UserPageType.LIST_TOPIC) {
                        finish()
                    } else {
                        Util.startToTopicPage(mHashtag!!, mContext)
                    }
                }
            }
        }

        // Play errors are shown on the heart layout of whichever page is current when the error
        // arrives.
        mTikTokController = TikTokController(mContext).apply {
            setOnPlayErrorListener {
                getCurrentViewHolder()?.heartLayout?.setPlayErrorStatus(it)
            }
        }

        // The adapter gets the same list reference and controller, so edits made to items in event
        // handlers are what it binds on the next notify.
        smallVideoTikTokAdapter =
            SmallVideoTikTokAdapter(mVideoDataList, mContext, mTikTokController, "small_player")
        smallVideoTikTokAdapter.familyId = familyId

        val mLayoutManager = SmallViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL)
        mLayoutManager.setStackFromEnd(false)
        val videoList = findViewById<RecyclerView>(R.id.small_video_vertical_list)
        videoRecycler = videoList
        videoList.layoutManager = mLayoutManager
        videoList.adapter = smallVideoTikTokAdapter

        // Glide preloads images for up to 12 items ahead in the scroll direction, sized from the
        // views the provider measures.
        val sizeProvider: ViewPreloadSizeProvider<DataMultiType> = ViewPreloadSizeProvider()
        val preloader = RecyclerViewPreloader<DataMultiType>(
            Glide.with(mContext),
            smallVideoTikTokAdapter, sizeProvider, 12
        )
        videoList.addOnScrollListener(preloader)

        // Built in code rather than in the item layout, so one instance can be moved between
        // pages.
        mIjkVideoView = IjkVideoView(mContext)
        // Looping playback never completes, which is why updateVideoProgress detects loops from
        // progress values.
        val config = PlayerConfig.Builder()
            .setLooping()
            .build()
        mIjkVideoView.setPlayerConfig(config)
        mIjkVideoView.setVideoController(mTikTokController)
        mIjkVideoView.setBackgroundColor(Color.TRANSPARENT)
        // Clearing first leaves this listener as the only one, even if the player had listeners
        // attached before.
        mIjkVideoView.clearOnVideoViewStateChangeListeners()
        mIjkVideoView.addOnVideoViewStateChangeListener(object : OnVideoViewStateChangeListener {
            private var updateVideoId: String? = null
            override fun onPlayerStateChanged(playerState: Int) {}
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    -1 -> {
                        // On state -1 the whole current video is serialized with Gson into the
                        // video_error report.
                        getCurrentViewHolder()?.hideBufferBarAndProgressBar()
                        mSmallShowVideo?.also { videoInfo: UserVideoInfo ->
                            val json = Gson().toJson(videoInfo)
                            val error = CTParamUtils.errorPlayVideo(json, "play_video")
                            EReport.reportEvent("video_error", error)
                        }
                    }
                    1, 6 -> {
                        getCurrentViewHolder()?.showBufferBar()
                    }
                    3, 7 -> {
                        getCurrentViewHolder()?.hideBufferBar()
                    }
                    // Records the id of the video for which state 100 was last seen. The return
                    // inside the inline lambda exits onPlayStateChanged when the id repeats.
                    100 -> {
                        mSmallShowVideo?.also { videoInfo: UserVideoInfo ->
                            if (updateVideoId == videoInfo.id) {
                                return
                            }
                            updateVideoId = videoInfo.id
                        }
                    }
                    else -> {
                    }
                }
            }
        })
        // Scrolling before the pager listener is attached makes the start position the first page
        // reported to onInitComplete.
        videoList.scrollToPosition(mPosition)
        mLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            // Binds the progress listener for the first page and runs the one-off initial preload
            // check, but only for lists longer than 12 items.
            override fun onInitComplete(position: Int) {
                LogUtils.e("ahq", "视频详情页 + onInitComplete ---：" + position)
                updateVideoProgress(position)
                if (!isPreloadInit && !isSingleVideoMode && mVideoDataList.size > 12) {
                    preloadVideoList(isInit = true, position = position)
                }
            }

            // Resets the per-page effects on the holder being left, so that a recycled or
            // revisited holder starts clean: leaderboard animation, progress bar, gift flipper and
            // preview state, share icon size (36dp) and image, and the gift animation.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                /**
                 * isNext为true  滑动到下一页
                 * position为正在播放的
                 */
                val holder = videoRecycler.findViewHolderForLayoutPosition(position)
                if (holder is SmallVideoTikTokAdapter.VideoHolder) {
                    holder.leaderBoard.clearAnimator()
                    //清除礼物飞行
                    holder.playProgress.max = 0
                    holder.playProgress.progress = 0
                    if (holder.viewFlipper.isFlipping) {
                        holder.viewFlipper.stopFlipping()
                    }
                    holder.viewFlipper.removeAllViews()
                    holder.showGiftPreView = true
                    holder.viewFlipper.visibility = View.GONE
                    holder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left)
                    holder.layoutShowGiftBtn.visibility = View.GONE
                    val layoutParams: ViewGroup.LayoutParams =
                        holder.shareIv.getLayoutParams()
                    layoutParams.width = UIUtils.dp2px(mContext, 36f)
                    layoutParams.height = UIUtils.dp2px(mContext, 36f)
                    holder.shareIv.setImageResource(R.mipmap.small_details_share)
                    // Needs animGift to have been loaded in createActivity.
                    val animationDrawable: AnimationDrawable = animGift!!
                    animationDrawable.stop()
                    holder.ivGift.setImageResource(R.drawable.gift_anim_1)
                }
            }

            // The order matters. clearVideoProgress must run while mSmallShowVideo still refers to
            // the old video, so its end report describes that video. The player is stopped before
            // the listener is rebound, and refreshUI then picks the new video and starts it.
            // Single mode and re-selecting the same index return early after the gift state is
            // reset.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                LogUtils.e("ahq", "视频详情页 + onPageSelected ---：" + position)
                disposable?.dispose()
                isGiftPlay = false
                smallVideoTikTokAdapter.cleanGiftViewHolder()
                if (isSingleVideoMode || mPosition == position) {
                    return
                }
                // Seeded lazily on the first swipe from the page the screen opened on.
                if (preUserVideoInfo == null) {
                    preUserVideoInfo = getCurrentVideoInfo()
                    prePosition = mPosition
                }
                mPosition = position
                preloadVideoList(position = position)
                // Cleared after every swipe, so the initial check in onInitComplete can run again.
                isPreloadInit = false
                // When the new page holds a different video, the previous page's end report and
                // reset run, and the new page becomes the previous one for the next swipe.
                if (preUserVideoInfo?.id !== (mVideoDataList.get(position).data as UserVideoInfo).id) {
                    clearVideoProgress(prePosition)
                    preUserVideoInfo = mVideoDataList[position].data as UserVideoInfo
                    prePosition = position
                }
                stopPlay() //释放播放器
                updateVideoProgress(position)
                LogUtils.me("onPageSelected--onPageSelected--onPageSelected")
                refreshUI()
            }
        })
        smallVideoTikTokAdapter.setOnItemClickListener(onItemClickListener)

    }
    /**
     * Self reference used wherever a Context or FragmentActivity is needed, including from inner
     * listeners.
     */
    internal val mContext: SmallVideoPlayerActivity = this
    /**
     * Tapping a page toggles between play and pause based on the player's current state.
     */
    private val onItemClickListener =
        object : SmallVideoTikTokAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                StatisticHelper.eventAnnotation("V0101", "recommend", true)
                if (isStartPly) {
                    pause()
                } else {
                    start()
                }
            }

            //region 评论弹窗
            override fun onShowCommentList(
                view: View,
                position: Int,
                commentNum: Int,
                id: String
            ) {
                showCommentDialog(id, commentNum, mCommentId)
            }
            //endregion

            override fun onGift(videoId: String, isAllowRewardComment: Boolean) {
                //打开礼物
                showGiftPop(videoId)
            }

            // The like button stays unclickable until likeOrUnLike's timer finishes and re-enables
            // it.
            override fun onConnections(
                holder: SmallVideoTikTokAdapter.VideoHolder,
                isConnection: Boolean
            ) {
                getCurrentViewHolder()?.run {
                    likeBtn?.isClickable = false
                }
                onConnectionsStateChanged(isConnection)
            }

            // Passes the first element of the preload pair, the address startPlay would play,
            // along with the original URL.
            override fun onClickCreateSame(data: UserVideoInfo) {
                val instance = PreloadManager.getInstance(mContext)
                val splitUrl =
                    instance.getPlayUrl(data.url)
                val intent = Intent(mContext, TopicMusicActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(
                    "shoot_same_video_params",
                    ShootSameVideo(data.id, data.url, splitUrl.first)
                )
                intent.putExtras(bundle)
                startActivity(intent)
            }

        }

    private var prePosition = 0
    private var preUserVideoInfo: UserVideoInfo? = null
    private var isGiftPlay = false


    /**
     * Nothing is sent if the current page has no laid-out holder.
     */
    fun sendGift(dataGift: BeanDataGift?) {
        getCurrentViewHolder()?.let { smallVideoTikTokAdapter.sendGift(dataGift, it) }
    }


    var mMyGiftDialogFragment: MyGiftDialogFragment? = null
    /**
     * Does nothing until mSmallShowVideo is set. A video that disallows rewards only shows a
     * toast. The author's own video opens MyGiftDialogFragment, created once and given the current
     * ids on each call. Anyone else's video opens a GiftDialogFragment that is also created once
     * and given fresh request parameters each time.
     */
    private fun showGiftPop(videoId: String) {
        mSmallShowVideo?.apply {
            if (!isAllowReward) {
                ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_tip_not_allow_reward))
                return
            }
            if (authorId == UserModel.getInstance().userUid) {
                if (mMyGiftDialogFragment == null) {
                    mMyGiftDialogFragment =
                        MyGiftDialogFragment.instance(this.authorId, videoId)
                }
                mMyGiftDialogFragment!!.setParam(this.id, this.authorId)
                mMyGiftDialogFragment?.showDialog((mContext as FragmentActivity?)!!)
            } else {
                if (mDialogFragmentGift == null) {
                    mDialogFragmentGift = GiftDialogFragment.instance(object : OnSendGift {
                        override fun showGift(data: BeanDataGift) {
                            sendGift(data)
                        }

                        override fun onScroll(isScroll: Boolean) {}
                    })
                }
                if (mDialogFragmentGift != null) {
                    // Removing the fragment when it is already added, or when a "gift" tag is
                    // present, avoids showing the same instance twice, which FragmentManager
                    // rejects.
                    if (mDialogFragmentGift!!.isAdded || supportFragmentManager.findFragmentByTag(
                            "gift"
                        ) != null
                    ) {
                        supportFragmentManager.beginTransaction()
                            .remove(mDialogFragmentGift!!).commit()
                    }
                    mDialogFragmentGift!!.setData(
                        DataGiveGiftRequestParams(
                            "small_player",
                            this.authorId,
                            videoId
                        )
                    )
                    mDialogFragmentGift!!.showDialog((mContext as FragmentActivity?)!!, "gift")
                }
            }
        }
    }

    /**
     * The builder is created once and reused. Nothing is shown while finishing or when the id is
     * empty, and familyId is applied only when non-empty.
     */
    private fun showCommentDialog(id: String, commentNum: Int, commentId: String?) {
        if (isFinishing || !id.isNotEmptyOrNull()) return
        if (commentDialog == null) {
            commentDialog = DialogComment.Builder(this, "small_player")
        }
        if (!TextUtils.isEmpty(familyId)) commentDialog?.setFamilyId(familyId)
        commentDialog?.show(id, commentNum, commentId, mSmallShowVideo)
    }

    /**
     * isInit picks the tolerant >= test used on first layout; swipes use the exact-index test.
     * Either way loading goes through loadVideoList.
     */
    private fun preloadVideoList(isInit: Boolean = false, position: Int) {
        if (isInit) {
            if (isPreloadInit(position)) {
                loadVideoList()
                isPreloadInit = true
                LogUtils.e(TAG, ">>>>>>>初始化,预加载数据一次<<<<<<<<<<")
            }
        } else {
            if (isPreload(position)) {
                loadVideoList()
                LogUtils.e(TAG, ">>>>>>>预加载数据一次<<<<<<<<<<")
            }
        }
    }

    /**
     * In single mode with an empty list the details are fetched. Otherwise playback starts and
     * updateVideoInfo is called with isPlayed = true, so its delayed block does not start the
     * player a second time.
     */
    private fun refreshUI() {
        mSmallShowVideo = getCurrentVideoInfo()
        // Keeps the previous id when mPosition is out of range and no video is found.
        mCurrentVideoId = mSmallShowVideo?.id ?: mCurrentVideoId
        if (isSingleVideoMode && mVideoDataList.isEmpty()) {
            getVideoDetails(mCurrentVideoId)
        } else {
            startPlay()
            updateVideoInfo(mSmallShowVideo, true)
        }
    }

    /**
     * Requests are skipped without a network connection; new items arrive later through the
     * data-change callback set in createActivity.
     */
    private fun loadVideoList() {
        if (!NetworkUtils.isNetworkAvailable(VideoShotsApp.getAppContext())) return
        stickyEvent?.onLoadNotifyListener()
    }

    /**
     * playCount counts finished loops of the current video, and isEndNum holds the second at which
     * the last loop was counted, so one loop is not counted twice.
     */
    private var playCount = 0
    private var isEndNum: Double = 0.0
    /**
     * Detaches the controller's progress listener first and attaches a new one only if a holder
     * exists at position, so a page that is not laid out gets no progress updates. The listener
     * drives loop counting, the gift flipper, the gift icon animation, the share icon and the
     * progress bar.
     */
    private fun updateVideoProgress(position: Int) {
        var holder: SmallVideoTikTokAdapter.VideoHolder? = null
        mTikTokController.setOnVideoProgressListener(null)
        getCurrentViewHolder(position)?.apply {
            holder = this
            mTikTokController.setOnVideoProgressListener { position: Int, duration: Int ->
                currentVideoMaxDuration = duration
                currentVideoCurrentProgress = position
                // Duration 12500 ms gives lastSeconds 12; position 11200 gives ceil 12, so one
                // loop is counted and isEndNum becomes 12, which blocks recounting within that
                // second. When playback wraps to, say, 400 ms (1 < 12), isEndNum resets so the
                // next pass can count.
                val lastSeconds = floor(duration / 1000.0)
                val positionSeconds = ceil(position / 1000.0)

                //已经播放完成一次
                if (positionSeconds == lastSeconds && positionSeconds != isEndNum) {
                    isEndNum = positionSeconds
                    playCount++
                    mTikTokController.addBufferingStatusKey(mCurrentVideoId)
                    LogUtils.e("tag", "视频重复播放 ${playCount}次")
                } else if (positionSeconds < lastSeconds) {
                    isEndNum = 0.0
                }

                // After the first full loop, the gift preview flipper starts if it has children,
                // is not already flipping and preview is still allowed.
                if (playCount > 0) {
                    if (viewFlipper.childCount > 0 && !viewFlipper.isFlipping && showGiftPreView) {
                        layoutShowGiftBtn.visibility = View.VISIBLE
                        ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left)
                        viewFlipper.startFlipping()
                        viewFlipper.visibility = View.VISIBLE
                        viewFlipper.flipInterval = 2000
                    }

                }
                // isGiftPlay is reset in onPageSelected, so the gift icon animation starts at most
                // once per page visit.
                if (playCount == 1 && !isGiftPlay) {
                    isGiftPlay = true
                    ivGift.setImageDrawable(animGift)
                    animGift?.start()
                }
                // Because && binds tighter than ||, this holds once any loop has finished or the
                // position passes 15 s. A 40 s video switches at 16 s, a 10 s video after its
                // first loop.
                if (currentVideoMaxDuration / 1000 < 15
                    && playCount > 0
                    || currentVideoCurrentProgress / 1000 > 15
                    || playCount > 0
                ) {
                    shareIv.setImageResource(R.drawable.umeng_socialize_whatsapp)
                    setShareIvAnimator(shareIv)
                } else shareIv.setImageResource(R.mipmap.small_details_share)
                // The animated setProgress overload exists only from API 24.
                playProgress.max = duration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    playProgress.setProgress(position, true)
                } else {
                    playProgress.progress = position
                }
            }
        }
        // holder is assigned inside apply, so null here means no view holder was found for
        // position.
        if (holder == null) {
            LogUtils.d("ahq", "updateVideoProgress: getCurrentViewHolder($position) == null")
        }
    }


    /**
     * Pulses scale 1 → 0.9 → 1 over 1 s, reversing forever. The set is bound to the view it was
     * first created with until clearVideoProgress or onDestroy clears it, and start is skipped
     * while it is already running.
     */
    private fun setShareIvAnimator(shareIv: ImageView) {
        if (animatorSet == null) {
            val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(shareIv, "scaleX", 1f, 0.9f, 1f)
            scaleX.repeatCount = ObjectAnimator.INFINITE
            scaleX.repeatMode = ObjectAnimator.REVERSE
            scaleX.duration = 1000

            val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(shareIv, "scaleY", 1f, 0.9f, 1f)
            scaleY.repeatCount = ObjectAnimator.INFINITE
            scaleY.repeatMode = ObjectAnimator.REVERSE
            scaleY.duration = 1000

            animatorSet = AnimatorSet()
            animatorSet?.play(scaleX)?.with(scaleY)
        }
        if (!animatorSet?.isStarted!!) {
            animatorSet!!.start()
        }
    }

    /**
     * -1 stands for mPosition. Returns null when no holder is laid out at that layout position.
     */
    private fun getCurrentViewHolder(position: Int = -1): SmallVideoTikTokAdapter.VideoHolder? {
        return videoRecycler.findViewHolderForLayoutPosition(if (position == -1) mPosition else position) as SmallVideoTikTokAdapter.VideoHolder?
    }


    /**
     * Ends tracking for the page at position: it stops the share pulse, may send the video_end
     * report, zeroes the progress counters and detaches the progress listener.
     */
    private fun clearVideoProgress(position: Int) {
        //播放结束 取消分享按钮动画
        if (animatorSet != null) {
            animatorSet?.cancel();
            animatorSet = null;
        }
        // The report is sent when the video belongs to another author or has status 1. Played time
        // adds completed loops: duration 10000 ms, 2 loops and progress 3000 ms give 23000 ms.
        if (mSmallShowVideo != null && (mSmallShowVideo?.authorId != UserModel.getInstance().userUid || mSmallShowVideo!!.status == 1)) {
            var videoDurationLong = smallVideoTikTokAdapter.getVideoDurationLong(position);
            if (videoDurationLong == 0L) {
                videoDurationLong = currentVideoMaxDuration.toLong();
            }
            val error = CTParamUtils.videoEnd(
                mCurrentVideoId,
                mSmallShowVideo!!.authorId,
                playCount, //循环播放的次数
                "play_video",
                videoDurationLong,
                currentVideoCurrentProgress.toLong() + currentVideoMaxDuration * playCount,//播放结束时已经播放的时间，如果这次是循环播放，则是累加值
                mSmallShowVideo!!.source_recall,
                mSmallShowVideo!!.rec_version
            )
            EReport.reportEvent("video_end", error)
            playCount = 0
            mTikTokController.uploadBufferingStatus(mSmallShowVideo!!.id)
        }

        isEndNum = 0.0
        currentVideoMaxDuration = 0
        currentVideoCurrentProgress = 0
        mTikTokController.setOnVideoProgressListener(null)
        // The old page shows its buffer bar again, so it starts in a loading state if revisited.
        getCurrentViewHolder(position)?.showBufferBar()
    }

    /**
     * Requires a non-empty URL and a laid-out child. The first attached child of the RecyclerView
     * is taken as the current page. The video_start report is sent before the player is attached.
     */
    private fun startPlay() {
        val videoUrl = mSmallShowVideo?.url
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils.e(
                TAG,
                "开始播放视频失败,startPlay: is finishing or smallVideo or data is null "
            )
            return
        }
        if (mSmallShowVideo != null) {
            mCurrentVideoId = mSmallShowVideo!!.id
            updateCurrentVideoLeaderInfo(mSmallShowVideo!!.id)
        }
        //显示播放器的时候,顺便将mLayout恢复正常
        uiManager.restoreLayout()
        videoRecycler.visibility = View.VISIBLE
        val itemView = videoRecycler.getChildAt(0)
        if (itemView == null) {
            LogUtils.e(TAG, "开始播放视频失败,startPlay: item view is null")
            return
        }
        val mContainer = itemView.findViewById<FrameLayout>(R.id.small_video_details_container)
        val parent = mIjkVideoView.parent
        /**
         * 根据预加载地址播放
         */
        val instance = PreloadManager.getInstance(this)
        var fidPlayUrl = instance.getPlayUrl(videoUrl!!)
        LogUtils.e("ahq", "$TAG---缓存视频地址----$fidPlayUrl")
        val play =
            CTParamUtils.videoPlay(
                mSmallShowVideo?.id, mSmallShowVideo?.authorId,
                videoUrl,
                fidPlayUrl.second,
                fidPlayUrl.first,
                "play_video"
            )
        EReport.reportEvent("video_start", play)

        // A View can have only one parent, so the player must be detached from the previous page
        // before addView.
        if (parent is FrameLayout) {
            parent.removeView(mIjkVideoView)
        }
        mContainer.addView(mIjkVideoView)

        if (mSmallShowVideo != null) {
            mIjkVideoView.setVideoId(mSmallShowVideo!!.id)
            if (mSmallShowVideo!!.localUrl.isNullOrEmpty().not()) {
                // A local file replaces the first element of the play pair only if the file
                // exists, and the second element is kept.
                if (File(mSmallShowVideo!!.localUrl!!).exists()) {
                    fidPlayUrl = Pair(mSmallShowVideo!!.localUrl, fidPlayUrl.second)
                }
            }
        }
        mIjkVideoView.setUrl(fidPlayUrl)
        start()
        // Horizontal videos use scale mode 0, all others mode 5.
        if (mSmallShowVideo != null && mSmallShowVideo!!.isHorizontal()) {
            mIjkVideoView.setScreenScale(0)
        } else {
            mIjkVideoView.setScreenScale(5)
        }
    }

    private fun stopPlay() {
        pause()
        mIjkVideoView.stopPlayback()
    }

    /**
     * A successful response goes to updateVideoInfo with isPlayed = false, so playback starts
     * after its 50 ms delay. A failure passes null, which shows the network error layout.
     */
    private fun getVideoDetails(sourceMediaId: String?) {
        NetWorkManager
            .create(UserVideoApiService::class.java)
            .getSmallDetail(sourceMediaId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<UserVideoInfo>>() {
                override fun doOnNext(responses: BaseResponses<UserVideoInfo>) {
                    updateVideoInfo(responses.data, false)
                    LogUtils.me("getVideoDetails--getVideoDetails--getVideoDetails")
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    updateVideoInfo(null, false)
                }
            }).disposable()
    }

    /**
     * Looks up the holder by adapter position; if it is missing only a log is written, otherwise
     * the open comment dialog gets the latest comment count.
     */
    private fun updateCurrentVideoItem(smallShowVideo: UserVideoInfo) {
        val viewHolder =
            videoRecycler.findViewHolderForAdapterPosition(mPosition) as SmallVideoTikTokAdapter.VideoHolder?
        if (viewHolder == null) {
            LogUtils.e(
                TAG,
                "更新当前itemViewHolder: small update item is null, position = $mPosition"
            )
            return
        }
        commentDialog?.setCommentNum(smallShowVideo.commentNum)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.fade_out)
    }

    /**
     * isConnection true sends type 1 and false sends type 2. The action runs through SingleCall
     * with a TripartiteLoginValid attached.
     */
    @SuppressLint("CheckResult")
    private fun onConnectionsStateChanged(isConnection: Boolean) {
        if (mSmallShowVideo == null) return
        SingleCall.getInstance()
            .addAction {
                likeOrUnLike(if (isConnection) 1 else 2)
            }
            .addValid(TripartiteLoginValid(mContext))
            .doCall()
    }

    private var lickDisposable: Disposable? = null
    /**
     * intervalRange(0, 2, 0, 1 s) emits at 0 s and 1 s and then completes, so the request leaves
     * about one second after the tap. Disposing the previous timer means rapid taps send only the
     * last type. The id and holder are captured at tap time, so swiping away does not change the
     * target, and doFinally re-enables the button even when the timer is disposed.
     */
    @SuppressLint("CheckResult")
    private fun likeOrUnLike(type: Int) {
        if (mSmallShowVideo == null) return
        val likeVideoId = mSmallShowVideo!!.id
        val likeHolder = getCurrentViewHolder()
        lickDisposable?.dispose()
        lickDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .doOnComplete {
                SmallVideoFactory.likeOrUnLike(likeVideoId, type)
            }.doFinally {
                likeHolder?.likeBtn?.isClickable = true
            }.subscribe()
    }


    val isStartPly: Boolean
        get() = mIjkVideoView.isPlaying

    /**
     * The leaderboard animation follows the player state on the current page.
     */
    fun start() {
        mIjkVideoView.start()
        getCurrentViewHolder()?.run {
            leaderBoard?.startAnimator()
        }
    }

    /**
     * The gift flipper stops along with the player, and resume restarts it.
     */
    fun pause() {
        mIjkVideoView.pause()
        getCurrentViewHolder()?.run {
            leaderBoard.pasue()
            if (viewFlipper.childCount > 0) {
                viewFlipper.stopFlipping()
            }
        }
    }

    /**
     * The flipper restarts only if it has children and at least one loop has finished, matching
     * the rule in updateVideoProgress.
     */
    fun resume() {
        mIjkVideoView.resume()
        (getCurrentViewHolder()?.leaderBoard)?.start()
        getCurrentViewHolder()?.run {
            leaderBoard.start()
            if (viewFlipper.childCount > 0 && playCount > 0) {
                viewFlipper.startFlipping()
            }
        }
    }

    /**
     * Time spent is measured only for screens opened with a familyId.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(familyId)) {
            delayTime = System.currentTimeMillis()
        }
        resume()
    }

    /**
     * Reports the milliseconds since the last onResume when a familyId is set, then pauses
     * playback.
     */
    override fun onPause() {
        super.onPause()
        if (!TextUtils.isEmpty(familyId) && delayTime != 0L) {
            val delayFamilyDetailsInfo = CTParamUtils.delayFamilyDetails(
                familyId,
                System.currentTimeMillis() - delayTime,
                "play_video"
            )
            EReport.reportEvent("family", delayFamilyDetailsInfo)
        }
        pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: EventCommentCountChanged) {
        LogUtils.e("9527", "评论数==" + message.commentCount)
        // Only counts from dialogs opened with the small_player tag are applied, and the new count
        // is written into the current video before the rebind.
        if (message.pageType != "small_player") return
        val smallShowVideo = getCurrentVideoInfo()
        smallShowVideo?.commentNum = message.commentCount
        // The video is passed as the payload so only its counts are rebound, not the whole item.
        smallVideoTikTokAdapter.notifyItemChanged(mPosition, smallShowVideo)
    }

    var mGiftLeaveDialogFragment: GiftLeaveDialogFragment? = null
    private fun showGiftReplyDialog(
        icon: String,
        id: Int,
        count: Int,
        index: Int,
        videoId: String,
        list: List<String>?
    ) {
        // A replayId of 0 means no reply dialog is shown.
        if (id == 0) {
            return
        }
        if (mGiftLeaveDialogFragment == null || !mGiftLeaveDialogFragment!!.isVisible) {
            mGiftLeaveDialogFragment = GiftLeaveDialogFragment.instance(
                list,
                GiftReplyDismissListener(index, this, videoId)
            )
        }
        // A dialog already visible is not shown again; otherwise a new instance is created with
        // the current list and listener.
        if (mGiftLeaveDialogFragment != null && !mGiftLeaveDialogFragment!!.isVisible) {
            mGiftLeaveDialogFragment?.setGiftCount(count)
            val fragmentActivity = mContext as FragmentActivity
            mGiftLeaveDialogFragment!!.show(fragmentActivity, icon, id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftEvent(event: GiftEvent) {
        // Walks every index from 0 to size - 1. Each video whose id matches the event gets the
        // gift coins added and its item rebound with the payload. The leaderboard image is added
        // on the current page even when the match sits at another index, and the reply dialog
        // opens only for videos that allow reward comments.
        var i = 0
        var num = mVideoDataList.size
        var j = num - 1
        if (0 <= j) {
            do {
                var index = i
                i++
                val videoInfo: UserVideoInfo = (mVideoDataList[index]).data as UserVideoInfo
                if (event.videoId == videoInfo.id) {
                    getCurrentViewHolder()?.run {
                        leaderBoard?.addImg(mContext)
                    }
                    if (videoInfo.isAllowRewardComment) {
                        showGiftReplyDialog(
                            event.giftIcon!!,
                            event.replayId,
                            event.giftCount,
                            index,
                            videoInfo.id,
                            event.commentTemplate
                        )
                    }
                    videoInfo.rewardCoins += event.rewardCoins
                    smallVideoTikTokAdapter.notifyItemChanged(index, videoInfo)
                }
            } while (i <= j)
        }
    }

    /**
     * The close request is ignored while the app is not in the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(messageWrap: EventMessage) {
        LogUtils.d(TAG, "messageWrap.message:" + messageWrap.message)
        if (!Utils.isForeground(this)) return
        if (messageWrap.message == "small_player") {
            finish()
        }
    }

    /**
     * Only the list data changes here; the view is not rebound, so the new like status shows when
     * the item is next bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(unlikeEvent: EventUnlike) {
        LogUtils.d(TAG, "small unlikeEvent:" + unlikeEvent.code)
        if (!Utils.isForeground(this)) return
        for (itemDate in mVideoDataList) {
            val videoInfo: UserVideoInfo = (itemDate).data as UserVideoInfo
            if (videoInfo.id == unlikeEvent.videoId) {
                videoInfo.likeStatus = if (unlikeEvent.isLike) 1 else 0
            }
        }
    }
    //region 关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateNoticeEvent(event: FollowStateNoticeEvent) {
        // The current page gets the follow animation or the restored follow button. Then every
        // video by the same author in the list gets the new followStatus, so pages not yet shown
        // bind correctly.
        val smallShowVideo: UserVideoInfo? = getCurrentVideoInfo()
        if (smallShowVideo != null && smallShowVideo.authorId == event.id) {
            smallShowVideo.followStatus = if (event.isFollow) 1 else 0
            val viewHolder =
                videoRecycler.findViewHolderForAdapterPosition(mPosition) as SmallVideoTikTokAdapter.VideoHolder?
            if (viewHolder == null) {
                LogUtils.e(
                    TAG,
                    "更新当前itemViewHolder: small update item is null, position = $mPosition"
                )
                return
            }
            if (event.isFollow) {
                viewHolder.startFollowAnim(viewHolder.leaderBoard.getAttentionView())
            } else {
                viewHolder.leaderBoard.getAttentionView().visibility = View.VISIBLE
                viewHolder.setFollowBtn(viewHolder.leaderBoard.getAttentionView(), false)
            }
        }
        for (itemDate in mVideoDataList) {
            val videoInfo: UserVideoInfo = (itemDate).data as UserVideoInfo
            if (videoInfo.authorId == event.id) {
                videoInfo.followStatus = if (event.isFollow) 1 else 0
            }
        }
    }
    //endregion
    private fun getCurrentVideoInfo(): UserVideoInfo? {
        // Out-of-range positions, for example on an empty list, are caught and return null instead
        // of throwing.
        try {
            return mVideoDataList[mPosition].data as UserVideoInfo
        } catch (e: Exception) {
            LogUtils.e(TAG, "获取当前item video越界: " + e.message)
            return null
        }
    }

    private fun removeItem(currentPlayPosition: Int) {
        // An invalid index is logged and the list is left unchanged.
        try {
            mVideoDataList.removeAt(currentPlayPosition)
        } catch (e: Exception) {
            LogUtils.e(TAG, "移除当前item video info 越界: " + e.message)
        }
    }

    private fun handleVideoList() {
        // Scrolling first keeps mPosition as the visible page when the new data is bound.
        videoRecycler.scrollToPosition(mPosition)
        smallVideoTikTokAdapter.setVideoData(mVideoDataList)
        smallVideoTikTokAdapter.notifyDataSetChanged()
    }

    private var animGift: AnimationDrawable? = null
    /**
     * A null video shows the network error layout. In single mode the adapter is rebuilt around
     * the one video. The 50 ms delay lets the adapter lay out the item before startPlay and
     * updateCurrentVideoItem look up its views.
     */
    fun updateVideoInfo(videoInfo: UserVideoInfo?, isPlayed: Boolean) {
        if (videoInfo == null) {
            uiManager.showNetworkErrorLayout()
            return
        }
        mSmallShowVideo = videoInfo
        mCurrentVideoId = videoInfo.id
        mCurrentVideoUrl = videoInfo.url
        mCurrentAuthorId = videoInfo.authorId
        if (isSingleVideoMode) {
            if (singleVideoList == null) singleVideoList = ArrayList<DataMultiType>()
            singleVideoList?.clear()
            val dataMultiType = DataMultiType()
            dataMultiType.data = mSmallShowVideo
            dataMultiType.type = 1
            singleVideoList!!.add(dataMultiType)
            smallVideoTikTokAdapter.setVideoData(singleVideoList)
            smallVideoTikTokAdapter.notifyDataSetChanged()
        }

        mHandler.postDelayed({
            if (!isPlayed) {
                startPlay()
            }
            updateCurrentVideoItem(videoInfo)
        }, 50)
    }

    //#region 礼物
    fun updateCurrentVideoLeaderInfo(videoId: String) {
        // Returns early when the current page has no holder. Otherwise the progress bar is reset
        // and up to three reward comments are requested, with the holder captured in the callback.
        val videoHolder = getCurrentViewHolder()
        if (null == videoHolder) {
            LogUtils.e(TAG, "small update item is null")
            return
        }
        videoHolder.playProgress.progress = 0
        GiftModel.getThreeRewardCommentList(
            this,
            videoId,
            0,
            false,
            LeaderInfoCallback(videoHolder, this, videoId)
        )
    }

    /**
     * Uses the same gift dialog path as the gift button, for the current video.
     */
    override fun onEmptyClick() {
        mSmallShowVideo?.apply {
            showGiftPop(this.id)
        }
    }
    //endregion
}

/*
 * Shows a paged feed of family moment videos and plays the first item whose content frame is fully
 * on screen once scrolling stops. Pages come from FamilyModel.getFamilyMoments for the current
 * family id and moment type. Playback state is shared by currentViewHolder, mCurrentPlayPosition
 * and mCurrentMomentInfo, which scroll, child-detach and lifecycle callbacks read and reset. Child
 * clicks open gift, comment, share and admin menus, and the server calls behind those menus report
 * success to the host FamilyDetailsActivity. A family id must be set before any load, since
 * loading dereferences it with !!.
 */
package com.branotia.shots.video.module.family.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.event.PauseOrResumeVideoEvent
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView
import com.branotia.shots.video.model.AddShareModel
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity
import com.branotia.shots.video.module.family.adapter.MomentAdapter
import com.branotia.shots.video.module.family.model.FamilyModel
import com.branotia.shots.video.module.family.model.FamilyMomentBean
import com.branotia.shots.video.module.mine.fragment.MineReportListFragment
import com.branotia.shots.video.module.mine.fragment.CommonBottomDialogFragment
import com.branotia.shots.video.module.share.ShareDialogFragment
import com.branotia.shots.video.module.share.ShareMomentDialogFragment
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.util.DownloadHelper
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.branotia.videocache.cache.PreloadManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.event.GiftEvent
import com.quarenia.common.gift.LiveGiftViewHolder
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.model.CommentChangType
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.dialog.comment.DialogComment
import com.quarenia.common.widget.dialog.comment.EventCommentCountChanged
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment
import com.quarenia.common.widget.dialog.gift.GiftLeaveDialogFragment
import com.quarenia.common.widget.dialog.gift.MyGiftDialogFragment
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.DataGiveGiftRequestParams
import com.quarenia.common.widget.dialog.gift.data.OnSendGift

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

import java.io.File

/**
 * Feed of family moments. momentType picks the list and is expected to be one of the constants
 * below; the default 0, which the system's recreation passes, is then replaced by the saved
 * arguments.
 */
class MomentFragment(momentType: Int = 0) :
    BasePullRefreshFragment<FamilyMomentBean>() {

    /** Kept in the arguments, so a tab that the system recreates shows the same list. */
    val momentType: Int get() = requireArguments().getInt("momentType")

    /**
     * Replaces the arguments with a new Bundle holding only momentType, so initView finds a
     * familyId here only if a caller adds it to this Bundle after construction.
     */
    init {
        arguments = Bundle().apply { putInt("momentType", momentType) }
    }

    /**
     * Passed to FamilyModel.getFamilyMoments as the list type; onInsertVideoPlayEvent acts only
     * when the type is MOMENT_NEW.
     */
    companion object {
        const val MOMENT_HOT = 1
        const val MOMENT_NEW = 2
        const val MOMENT_FEATURE = 3
    }

    private val TAG = MomentFragment::class.java.simpleName
    /**
     * Set from the arguments in initView or by setFamilyId; the network calls below dereference it
     * with !!.
     */
    private var mFamilyId: String? = null
    /**
     * Item last started by startPlay. showGiftPop takes the author and reward flag from here
     * rather than from the clicked item, and it returns if nothing has played yet.
     */
    private var mCurrentMomentInfo: FamilyMomentBean? = null
    /**
     * Position of the last child click, so onMessage knows which row gets the new comment count.
     */
    private var mOperatingPosition: Int = 0//记录当前操作number的item
    /**
     * Built on the first sendGift and reused afterwards.
     */
    private var mLiveGiftViewHolder: LiveGiftViewHolder? = null
    private var commentDialog: DialogComment.Builder? = null
    /**
     * Built once with its send callback and reused for every video.
     */
    private var mDialogFragmentGift: GiftDialogFragment? = null
    private var mGiftLeaveDialogFragment: GiftLeaveDialogFragment? = null
    private var mMyGiftDialogFragment: MyGiftDialogFragment? = null
    /**
     * The holder that pause, resume, release and stop act on. autoPlayVideoDetect sets it to the
     * holder it has just started.
     */
    private var currentViewHolder: BaseViewHolder? = null
    /**
     * -1 means no video is playing; startPlay sets it, and releaseVideoView and stopVideo reset it
     * so the next startPlay does not skip.
     */
    private var mCurrentPlayPosition = -1
    var isAdmin = false //当前用户是否是管理员，创建者
        set(value) {
            field = value
            myAdapter.currentUserIsCreator = value
        }

    /**
     * Built while mFamilyId is still null, because that field is declared above; initView hands
     * the real id to the adapter later.
     */
    private val myAdapter = MomentAdapter(mFamilyId)

    override fun setItemDecorationSize(): Float {
        // 6.67 dp converted to pixels for the base class's item gap.
        return super.dp2px(6.67f).toFloat()
    }

    override fun setItemDecorationColor(): Int {
        return Color.parseColor("#101017")
    }

    override fun setAdapter(): MomentAdapter {
        return myAdapter
    }

    override fun removeDecoration(): Boolean {
        return true
    }

    override fun firstLoad(): Boolean {
        // The base class does no loading of its own here; lazyInit and setFamilyId start the first
        // load.
        return false
    }

    override fun enabledRefresh(): Boolean {
        return false
    }

    override fun setPageSize(): Int {
        // Sent as pageSize with each getFamilyMoments request.
        return 8
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        // Pairs with register in initView, so a recreated view registers again without EventBus
        // rejecting a second registration.
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initView(view: View) {
        // The family id goes to the adapter before super.initView builds the list.
        mFamilyId = arguments?.getString("familyId")
        myAdapter.familyId = mFamilyId
        super.initView(view)
        EventBus.getDefault().register(this)
        // The listeners are added only when the base class's content view is a RecyclerView;
        // otherwise there is no autoplay.
        val recyclerView = contentView ?: return
        if (recyclerView is RecyclerView) {
            Log.d(TAG, "initView: 初始化Recyclerview")
            recyclerView.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // Releases the current player whenever any child detaches, including children
                    // that are not the playing row.
                    releaseVideoView()
                }
            })
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A fling pauses and a stop re-runs autoplay; dragging changes nothing, so a
                    // video keeps playing under the finger.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_SETTLING -> pauseVideo()
                        RecyclerView.SCROLL_STATE_IDLE -> autoPlayVideoDetect(recyclerView)
                    }
                }
            })
        }
    }

    fun setFamilyId(familyId: String?) {
        // Null or empty ids are ignored; otherwise paging restarts at page 1 before the reload.
        if (TextUtils.isEmpty(familyId)) return
        mFamilyId = familyId
        pageIndex = 1
        refresh()
    }

    override fun refresh() {
        // Reloads at the current pageIndex; only setFamilyId resets it to 1.
        loadFamilyMomentList()
    }

    fun setAdmin() {
        isAdmin = true
        if (isLoaded()) {
            myAdapter.notifyDataSetChanged()
        }
    }

    private fun loadFamilyMomentList() {
        // Starts once the lifecycle is at least CREATED. pageIndex and pageSize are copied before
        // the suspending call, so the request keeps the values it had when it started.
        lifecycleScope.launchWhenCreated {
            val pageIndex = pageIndex
            val pageSize = pageSize
            val list =
                FamilyModel.getFamilyMoments(
                    mContext,
                    momentType,
                    mFamilyId!!,
                    pageIndex,
                    pageSize
                )
            // A null result counts as a failure: the list gets an empty page and a toast, while a
            // non-null list, even an empty one, is shown as it is.
            if (list != null) {
                setData(list)
            }
            if (list == null) {
                setData(arrayListOf())
                ToastUtils.showSmallToast("Family moment load fail!")
            }
        }
    }

    override fun addChildClickViewIds() {
        // These ids must match the branches in onItemChildClickListener, or the clicks never
        // arrive there.
        mAdapter.addChildClickViewIds(
            R.id.tv_moment_gift,
            R.id.tv_moment_comment,
            R.id.tv_moment_share,
            R.id.tv_moment_more,
            R.id.layout_share_info,
        )
    }

    override fun onItemClickListener(data: FamilyMomentBean, position: Int) {
        // Maps every row to its video in order, so position indexes the same item in both lists
        // and the player can page through the whole feed.
        val list = arrayListOf<UserVideoInfo>()
        list.addAll(mAdapter.data.map { it.videoInfo })
        val videoId = list[position].id
        SmallVideoPlayerActivity.go2This(
            mContext,
            list,
            position,
            videoId,
            UserPageType.Empty,
            null, false, mFamilyId
        )
    }

    override fun onItemChildClickListener(v: View?, data: FamilyMomentBean, position: Int) {
        if (v == null) return
        // Recorded before the login check, so the position is kept even when the action does not
        // run.
        mOperatingPosition = position
        Util.loginInterceptor(context) {
            when (v.id) {
                R.id.tv_moment_gift -> {
                    // This checks the clicked item; showGiftPop then checks the item that is
                    // playing.
                    if (!data.videoInfo.isAllowReward) {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_tip_not_allow_reward))
                        return@loginInterceptor
                    }
                    showGiftPop(data.videoInfo.id)
                }
                R.id.tv_moment_share -> {
                    shareToVideo(data.videoInfo)
                }
                R.id.tv_moment_comment -> {
                    commentToVideo(data.videoInfo)
                }
                R.id.tv_moment_more -> {
                    // True when the current user is among the sharers. For an admin who shared a
                    // post that is featured (isFeature 1), the menu is ["Cancel My Sharing",
                    // "Unfeature This Post"]; users who are not admins get one entry, so index 1
                    // is only reachable by admins.
                    val needCancel =
                        (data.shareContent?.shareIds
                            ?: arrayListOf()).contains(UserModel.getInstance().userUid)
                    val items: List<String> =
                        if (isAdmin) {
                            listOf(
                                if (needCancel) "Cancel My Sharing" else "Disable This Post",
                                if (data.isFeature == 1) "Unfeature This Post" else "Feature This Post",
                            )
                        } else {
                            if (needCancel) {
                                listOf("Cancel My Sharing")
                            } else {
                                listOf("Disable This Post")
                            }
                        }
                    val dialog = CommonBottomDialogFragment.instance(items) { index, _ ->
                        when (index) {
                            // Membership is checked again at tap time instead of reusing
                            // needCancel, so the action follows the data as it is when the entry
                            // is tapped.
                            0 -> if ((data.shareContent?.shareIds
                                    ?: arrayListOf()).contains(UserModel.getInstance().userUid)
                            ) {
                                cancelSharing(data, position)
                            } else {
                                delMoment(data)
                            }
                            1 -> if (data.isFeature == 1) {//已经加入精选 执行取消精选操作
                                cancelFeature(data)
                            } else {
                                joinFeature(data)
                            }
                        }
                    }
                    dialog.showDialog(mContext as FragmentActivity)
                }
                R.id.layout_share_info -> {
                    val shareInfo = data.shareContent ?: return@loginInterceptor
                    // With one sharer, nothing happens if that sharer is the current user. With
                    // several sharers, nothing happens unless the current user is among them; for
                    // example count 3 without the user's uid returns here. Otherwise the page of
                    // shareUser opens.
                    if (shareInfo.count == 1) {
                        val shareUid = shareInfo.shareUser?.userId
                        if (shareUid == UserModel.getInstance().userUid) return@loginInterceptor
                    }
                    if (shareInfo.count > 1) {
                        val shareIds = shareInfo.shareIds
                        if (!shareIds.contains(UserModel.getInstance().userUid)) {
                            return@loginInterceptor
                        }
                    }
                    if (!TextUtils.isEmpty(shareInfo.shareUser?.userId))
                        Util.startAuthorPage(mContext, shareInfo.shareUser?.userId!!)

                }

            }
        }
    }

    /**
     * videoId goes into the dialog, while the reward flag and author come from mCurrentMomentInfo;
     * the user's own video gets the dialog for received gifts, and any other video gets the
     * sending dialog.
     */
    internal fun showGiftPop(videoId: String) {
        val videoInfo = mCurrentMomentInfo?.videoInfo ?: return
        if (!videoInfo.isAllowReward) {
            ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_tip_not_allow_reward))
            return
        }
        if (videoInfo.authorId == UserModel.getInstance().userUid) {
            // Created with the current author and video id on each call.
            mMyGiftDialogFragment = MyGiftDialogFragment.instance(videoInfo.authorId,videoId)
            mMyGiftDialogFragment?.run { showDialog(this@MomentFragment) }
        } else {
            //礼物
            if (mDialogFragmentGift == null) {
                mDialogFragmentGift = GiftDialogFragment.instance(object : OnSendGift {
                    override fun showGift(data: BeanDataGift) {
                        // Each gift sent from the dialog is animated on this fragment through
                        // sendGift.
                        sendGift(data)
                    }

                    override fun onScroll(isScroll: Boolean) {

                    }
                })
            }
            if (mDialogFragmentGift != null) {
                // A dialog that is already added, or anything tagged "gift", is removed first, so
                // it can be shown again with new parameters.
                if (mDialogFragmentGift!!.isAdded || (childFragmentManager.findFragmentByTag("gift") != null)) {
                    val beginTransaction = childFragmentManager.beginTransaction()
                    beginTransaction.remove(mDialogFragmentGift!!).commit()
                }

                mDialogFragmentGift?.run {
                    // Sets the source tag, author and video for the gift request before showing
                    // the dialog under the tag "gift".
                    setData(
                        DataGiveGiftRequestParams(
                            "family_moment",
                            videoInfo.authorId,
                            videoId
                        )
                    )
                    showDialog(this@MomentFragment, "gift")
                }
            }
        }
    }
    
    fun sendGift(dataGift:BeanDataGift) {
        // Attached to the fragment's root view, which must be a ViewGroup, and tied to the
        // activity lifecycle on first use.
        if (mLiveGiftViewHolder == null) {
            mLiveGiftViewHolder = LiveGiftViewHolder(
                this.requireContext(),
                view as ViewGroup
            )
            mLiveGiftViewHolder?.addToParent()
            mLiveGiftViewHolder?.subscribeActivityLifeCycle()
        }
        // The gift animation shows the current user as the sender.
        mLiveGiftViewHolder?.showGift(
            dataGift.formatGiftBean(
                UserModel.getInstance().userUid,
                UserModel.getInstance().userName,
                UserModel.getInstance().userAvatar,
            )
        )
    }

    internal fun commentToVideo(data: UserVideoInfo?) {
        // Returns when there is no video or its id is empty.
        if (data == null || !isNotEmptyOrNull(data.id)) return
        if (commentDialog == null) {
            commentDialog = DialogComment.Builder(
                requireContext(),
                "family_moment"
            )
        }
        // The family id is set on each call because setFamilyId may have changed it since the
        // builder was made.
        commentDialog?.setFamilyId(mFamilyId)
        commentDialog?.show(
            data.id,
            data.commentNum,
            null,
            data
        )
        // Reports the comment click as soon as the dialog opens.
        val paramUtils = CTParamUtils.commentCatClick(
            data.id, data.authorId, CommentChangType.convert("family_hot")
        )
        EReport.reportEvent("video_comment", paramUtils)

    }

    /**
     * 分享到视频
     */
    internal fun shareToVideo(data: UserVideoInfo) {
        val shareDialogFragment = ShareMomentDialogFragment.showShareDialog(data, mFamilyId,
            object : ShareDialogFragment.ShareCallBack {
                override fun onSuccess() {
                    ToastUtils.showSmallToast("Share successfully")
                    // shareNum goes up only after addShare calls back, not when the share itself
                    // succeeds.
                    AddShareModel.getInstance().addShare(data.id) {
                        data.shareNum++
                    }
                }

                override fun onCustomButton(
                    clickType: String,
                    videoId: String,
                    url: String,
                    listener: DownloadListener?,
                ) {
                    when (clickType) {
                        "Download" -> {
                            // Asks any playing video to pause before the download starts.
                            EventBus.getDefault().post(PauseOrResumeVideoEvent(true))
                            DownloadHelper.downloadVideoFile(context!!, url, videoId, listener)
                        }
                        "Report" -> {
                            StringUtils.getString(R.string.title_report).let {
                                Util.startFragment(
                                    context,
                                    MineReportListFragment::class.java,
                                    true,
                                    true,
                                    it
                                )
                            }
                        }
                        "More" -> {
                            // Shares a plain-text link that carries the video id through the
                            // system chooser.
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, "share")
                                putExtra(Intent.EXTRA_TEXT, "http://h5.app.example/video?sourceMediaId=${videoId}")
                            }
                            val shareIntent = Intent.createChooser(sendIntent, "Share to")
                            context!!.startActivity(shareIntent)
                        }
                    }
                }

                override fun onEvent(platform: String) {
                    // Logs the chosen platform to Firebase and to EReport.
                    val bundle = Bundle()
                    bundle.putString("platform", platform)
                    bundle.putString("userId", UserModel.getInstance().userUid)
                    bundle.putString("videoId", data.id)
                    bundle.putString("which_location", "family_hot")
                    FirebaseAnalytics.getInstance(context!!).logEvent("share_video", bundle)
                    EReport.reportEvent(
                        "video_share",
                        CTParamUtils.shareVideo(
                            data.id,
                            data.authorId,
                            "family_detail",
                            platform, data.source_recall, data.rec_version,
                            "family_hot"
                        )
                    )
                }
            }
        )
        shareDialogFragment.show(childFragmentManager, "moment")
        // This click is reported at once, whatever the share dialog's result.
        EReport.reportEvent(
            "video_share", CTParamUtils.shareClick(
                data.id,
                data.authorId,
                CommentChangType.convert("family_hot")
            )
        )
    }

    /**
     * 获取当前正在展示的viewholder
     */
    private fun getCurrentViewHolder(position: Int): BaseViewHolder? {
        // A negative position gives null; otherwise the result is whatever holder the list has
        // laid out at that adapter position.
        if (position < 0) return null
        return recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder?
    }

    /**
     * 获取当前正在展示的视频对应的数据
     */
    private fun getCurrentInfo(position: Int): FamilyMomentBean? {
        // A negative position returns the cached item. An index out of range is caught and also
        // returns it; for example, position 7 in a list of 5 logs and falls back.
        return if (position < 0) {
            mCurrentMomentInfo
        } else {
            try {
                mAdapter.data[position]
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "getCurrentInfo: 获取当前item数据越界, index=$position")
                mCurrentMomentInfo
            }
        }
    }

    private fun syncMomentInfo(info: FamilyMomentBean?) {
        mCurrentMomentInfo = info
    }

    private fun autoPlayVideoDetect(recyclerView: RecyclerView) {
        // Scans the visible children in layout order and starts the first one whose content frame
        // is fully visible.
        val count = recyclerView.childCount
        if (count <= 0) return
        var index = 0
        while (true) {
            val child = recyclerView.getChildAt(index++)
            if (child != null) {
                // The holder is read from the child's tag, and a child without one ends the whole
                // scan.
                val viewHolder = child.tag as BaseViewHolder? ?: return
                val cover = viewHolder.getView<View>(R.id.fl_moment_content)
                val rect = Rect()
                cover.getLocalVisibleRect(rect)
                // A frame 400 px tall is fully visible only when its visible rect is 0..400; a top
                // of 120 means it is partly clipped, and it is skipped.
                if (rect.top == 0 && rect.bottom == cover.height) {
                    //开始播放
                    startPlay(viewHolder)
                    // Set only after startPlay, so the release inside startPlay still acts on the
                    // previous holder.
                    this.currentViewHolder = viewHolder
                    return
                }
            }
            if (index >= count) return
        }
    }

    private fun showGiftReplyDialog(
        giftIcon: String,
        replyId: Int,
        index: Int, videoId: String, commentTemplate: List<String>
    ) {
        // A reply id of 0 means no reply dialog is shown. A dialog not showing is made anew with
        // this gift's template list, and it is not shown again while it is visible.
        if (replyId == 0) return
        if (mGiftLeaveDialogFragment == null || mGiftLeaveDialogFragment?.isVisible == false) {
            mGiftLeaveDialogFragment = GiftLeaveDialogFragment.instance(commentTemplate)
        }
        if (mGiftLeaveDialogFragment?.isVisible == false) {
            mGiftLeaveDialogFragment?.show(this@MomentFragment, giftIcon, replyId)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftEvent(event: GiftEvent) {
        // Every row showing the gifted video gets the coins added and is redrawn with the video as
        // payload, and the reply dialog opens when that video allows reward comments.
        for (index in mDate.indices) {
            val videoInfo = mDate[index].videoInfo
            if (event.videoId == videoInfo.id) {
                videoInfo.rewardCoins += event.rewardCoins
                mAdapter.notifyItemChanged(index, videoInfo)
                if (videoInfo.isAllowRewardComment) {
                    showGiftReplyDialog(event.giftIcon!!, event.replayId, index, videoInfo.id, event.commentTemplate!!)
                }
            }
        }
    }

    /**
     * 开始播放一个视频
     */
    private fun startPlay(viewHolder: BaseViewHolder) {
        // Does nothing when this row is already the current position and its player is running.
        if (mCurrentPlayPosition == viewHolder.layoutPosition
            && currentVideoIsPlaying(viewHolder)
        ) return
        val info = getCurrentInfo(viewHolder.layoutPosition) ?: run {
            Log.d(TAG, "startPlay: 获取当前item数据为null, index=${viewHolder.layoutPosition}")
            return
        }
        syncMomentInfo(info)
        // Releases the previous holder's player before this one starts.
        if (mCurrentPlayPosition != -1) {
            releaseVideoView()
        }
        var preloadIndex = viewHolder.layoutPosition + 1 //预加载
        // Preloads the next two rows that are in range; at position 3 of 5 items only index 4 is
        // queued.
        for (x in 0..1) {
            if (preloadIndex in 0 until mAdapter.data.size) {
                PreloadManager.getInstance(context)
                    .addPreloadTask(mAdapter.data[preloadIndex].videoInfo.url, preloadIndex, false)
            }
            preloadIndex++
        }

        val ijkView = viewHolder.getView<IjkVideoView>(R.id.ijk_video_view)
        val videoInfo = info.videoInfo
        //这里要获取影片地址
        var localVideoUrl = PreloadManager.getInstance(ijkView.context)
            .getPlayUrl(videoInfo.url)
        // A downloaded file that still exists replaces the first part of the pair, and the second
        // part from PreloadManager is kept.
        if (!videoInfo.localUrl.isNullOrEmpty()) {
            val file = File(videoInfo.localUrl)
            if (file.exists()) localVideoUrl =
                Pair(videoInfo.localUrl, localVideoUrl.second)
        }

        //这里要将视频地址设置到ijkplayer里面
        ijkView.setUrl(localVideoUrl)
        ijkView.videoId = videoInfo.id
        ijkView.start()
        ijkView.screenScale = 5
        // Recorded after start so the next scroll stop on the same row does not restart it.
        mCurrentPlayPosition = viewHolder.layoutPosition
        Log.d(
            TAG,
            "startPlay: 视频自动播放一次, index=${viewHolder.layoutPosition}, ijkView=$ijkView , info=${videoInfo.id}"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventCommentCountChanged) {
        // Only counts from a comment dialog opened with the "family_moment" type are used.
        if (event.pageType != "family_moment") return
        // Writes to the last clicked row; if that position is out of range, the cached playing
        // item is updated instead.
        val info = getCurrentInfo(mOperatingPosition)?.videoInfo
        info?.commentNum = event.commentCount
        mAdapter.notifyItemChanged(mOperatingPosition, event.getCommentCountStr())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertVideoPlayEvent(event: BaseActionEvent) {
        val userInfo = UserModel.getInstance().dataBean.data
        // Acts only on the "insertVideo" action, only in the MOMENT_NEW list, and only when the
        // event's args text contains this family id.
        if (!TextUtils.equals(event.action, "insertVideo")) return
        if (momentType != MOMENT_NEW) return
        val familyName = event.args.toString()
        if (userInfo != null && !TextUtils.isEmpty(familyName) && !TextUtils.isEmpty(mFamilyId)
            && familyName.contains(mFamilyId!!)
        ) {
            // Wraps the new video in a moment with the current user's profile and a timestamp such
            // as "yyyy-MM-dd HH:mm".
            insertVideo(
                FamilyMomentBean(
                    userInfo.uid,
                    userInfo.nickname,
                    userInfo.avatar,
                    userInfo.avatar_frame,
                    DateTime.now().toString("yyyy-MM-dd HH:mm"),
                    event.data as UserVideoInfo,
                    null,
                    0
                )
            )
        }
    }

    fun insertVideo(data: FamilyMomentBean) {
        // Calls made before the first page has loaded are dropped.
        if (!isLoaded()) return
        mAdapter.addData(0, data)
    }

    fun delVideo(data: FamilyMomentBean) {
        if (!isLoaded()) return
        mAdapter.remove(data)
    }

    fun notifyVideo(data: FamilyMomentBean) {
        if (!isLoaded()) return
        // Replaces every row whose video id matches, not just the first.
        mAdapter.data.forEachIndexed { index, bean ->
            if (data.videoInfo.id == bean.videoInfo.id) {
                mAdapter.setData(index, data)
            }
        }
    }

    /**
     * 删除动态
     */
    internal fun delMoment(data: Any) {
        // Anything that is not a moment is ignored. On success the host activity removes the
        // moment, and the cast assumes the host is FamilyDetailsActivity.
        if (data !is FamilyMomentBean) return
        lifecycleScope.launchWhenResumed {
            val isSuccess = FamilyModel.delMoment(
                mContext,
                mFamilyId!!,
                data.videoInfo.id
            )
            if (isSuccess) {
                ToastUtils.showSmallToast("Successfully")
                (activity as FamilyDetailsActivity).delMoment(data)
            }
        }
    }

    /**
     * 置顶动态
     */
    internal fun joinFeature(data: FamilyMomentBean) {
        if (TextUtils.isEmpty(mFamilyId)) return
        // The call waits until the fragment is resumed. The local bean is left as it is, and the
        // activity is told of the change.
        lifecycleScope.launchWhenResumed {
            val isSuccess = FamilyModel.joinFeature(
                requireContext(),
                mFamilyId!!,
                data.videoInfo.id
            )
            if (isSuccess) {
                ToastUtils.showSmallToast("Successfully")
                (activity as FamilyDetailsActivity).joinFeature(data)
            }
        }
    }

    internal fun cancelFeature(data: FamilyMomentBean) {
        if (TextUtils.isEmpty(mFamilyId)) return
        lifecycleScope.launchWhenResumed {
            val isSuccess = FamilyModel.cancelFeature(
                requireContext(),
                mFamilyId!!,
                data.videoInfo.id
            )
            if (isSuccess) {
                // The local flag is cleared before the activity is told, so the menu offers
                // "Feature" next time.
                data.isFeature = 0
                ToastUtils.showSmallToast("Successfully")
                (activity as FamilyDetailsActivity).cancelFeature(data)
            }
        }
    }

    internal fun cancelSharing(data: FamilyMomentBean, position: Int) {
        if (TextUtils.isEmpty(mFamilyId)) return
        lifecycleScope.launchWhenResumed {
            // Cancelling a share uses the same delete call as disabling a post.
            val isSuccess = FamilyModel.delMoment(
                mContext,
                mFamilyId!!,
                data.videoInfo.id
            )
            if (isSuccess) {
                ToastUtils.showSmallToast("Successfully")
                val shareInfo = data.shareContent ?: return@launchWhenResumed
                // The last sharer removes the moment. Otherwise, for example with count 3, the
                // count drops to 2, the user's uid is removed from shareIds, and the activity
                // redraws the row.
                if (shareInfo.count == 1) {
                    (activity as FamilyDetailsActivity).delMoment(data)
                } else {
                    shareInfo.count--
                    shareInfo.shareIds.remove(UserModel.getInstance().userUid)
                    (activity as FamilyDetailsActivity).notifyMoment(data)
                }
            }
        }
    }

    private fun currentVideoIsPlaying(viewHolder: BaseViewHolder): Boolean {
        return viewHolder.getView<IjkVideoView>(R.id.ijk_video_view).isPlaying
    }

    private fun releaseVideoView() {
        // Frees the player of the current holder and clears the position, so the next startPlay on
        // the same row plays again.
        currentViewHolder?.run {
            val view = getView<IjkVideoView>(R.id.ijk_video_view)
            view?.release()
        }
        mCurrentPlayPosition = -1
    }

    fun resumeVideo() {
        // Resumes only the current holder's player and leaves the position as it is.
        currentViewHolder?.run {
            val view = getView<IjkVideoView>(R.id.ijk_video_view)
            view?.resume()
        }
    }

    fun pauseVideo() {
        currentViewHolder?.run {
            val view = getView<IjkVideoView>(R.id.ijk_video_view)
            view?.pause()
        }
    }

    private fun stopVideo() {
        // Stops rather than releases the player; it is called from onDestroy.
        currentViewHolder?.run {
            val view = getView<IjkVideoView>(R.id.ijk_video_view)
            view?.stopPlayback()
        }
        mCurrentPlayPosition = -1
    }

    override fun lazyInit() {
        // The first page loads lazily through refresh, which needs mFamilyId to be set by then.
        refresh()
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the fragment's lifecycle: paused on pause, resumed on resume, stopped
        // on destroy.
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        resumeVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopVideo()
    }

    override fun needDividerLine(): Boolean {
        return false
    }
}

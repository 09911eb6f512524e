/*
 * Drives the viewer side of a live room. Setup marks the activity as non-owner, binds the chat
 * list and loads room data by ownerId, which it copies into the inherited room fields before
 * drawing the header and footer. If the room is live it joins the RTC channel and the chat room;
 * otherwise anchorLeave shows the matching tip. Remote video callbacks from the RTC engine then
 * switch between the video layout and the leave tip, and attach a renderer on the first frame.
 * finish cancels the follow-prompt timer and tells the server that the viewer left.
 */
package com.branotia.live.activity

import android.view.TextureView
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.branotia.live.R
import com.branotia.live.base.LiveRoomActivity
import com.branotia.live.fragment.LiveAttentionDialogFragment
import com.branotia.live.fragment.LiveMoreAudienceDialogFragment
import com.branotia.live.model.LiveModel
import com.hyphenate.easeui.modules.chat.LiveRoomChatRecyclerView
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.MyLog
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.glide.GlideUtils
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

//观众看直播
class AudienceLiveActivity : LiveRoomActivity() {
    /**
     * Holds the five-minute follow-prompt timer, so finish can cancel it before it fires.
     */
    private var disposable: Disposable? = null
    /**
     * Set only after a report succeeds, and it then blocks further reports for the life of this
     * activity.
     */
    var isReport = false
    /**
     * Created lazily on the first openMoreDialog call and reused after that, so report can dismiss
     * the same instance.
     */
    var mLiveMoreAudienceDialogFragment: LiveMoreAudienceDialogFragment? = null
    /**
     * Returns null because a viewer has no local preview to render.
     */
    override fun getLocalView(): TextureView? {
        return null
    }

    override fun initView() {
        // Set before super.initView, so any base setup that reads isOwner already sees viewer
        // mode.
        isOwner = false
        super.initView()
        val chatListView: LiveRoomChatRecyclerView = mLayout.chatList
        setChatListView(chatListView)
        getRoomInfo()
    }

    //获取直播间相关信息
    private fun getRoomInfo() {
        MyLog.i(
            "join_room",
            "liveUserId:$ownerId"
        )
        lifecycleScope.launchWhenCreated {
            // On success the response overwrites ownerId with room.userId and fills the ids and
            // token before the UI and join steps below run.
            val room = LiveModel.getLiveRoomInfo(ownerId)
            if (room != null) {
                mRoomBean = room
                imId = room.imId
                roomId = room.liveId
                ownerId = room.userId
                ownerName = room.nickname
                roomName = room.liveName
                token = room.token
                showTopLayout()
                showBottomLayout()
                getThreeOnLineUser()
                // A status of 1 joins straight away. Any other status goes to anchorLeave, which
                // only acts on 2 or 4, so a status of 3 leaves the views unchanged.
                if (room.liveStatus == 1) {
                    setRemoteView()
                } else {
                    anchorLeave(room.liveStatus)
                }
            } else {
                // A null room ends the activity, and the overridden finish then also runs
                // leaveLiveRoom.
                ToastUtils.showSmallToast("Failed to enter the room")
                finish()
            }
        }
    }

    //更新直播间信息
    private fun updateLiveId() {
        lifecycleScope.launchWhenCreated {
            // Re-fetches only the live id, called on the first frame so the gift dialog targets
            // the current session.
            val room = LiveModel.getLiveRoomInfo(ownerId)
            if (room != null) {
                roomId = room.liveId
                mGiftDialog?.updateRoomId(roomId)
            }
        }
    }

    //设置远程视频和远程音频
    private fun setRemoteView() {
        joinRtcChannel()
        // Joining the chat room and scheduling the follow prompt need mRoomBean; the RTC join and
        // the unmuting run either way.
        if (mRoomBean != null) {
            joinChatRoom()
            showFollowDialog()
        }
        muteRemoteVideo(false)
        muteRemoteAudio(false)
    }

    //5 分钟后，未关注主播时弹出关注提示
    private fun showFollowDialog() {
        // The timer emits once after five minutes and completes. The handler reads mRoomBean at
        // that moment, so a follow made in the meantime through onFollowStateNoticeEvent
        // suppresses the dialog.
        disposable =
            Flowable.timer(5, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnComplete {
                val roomBean = mRoomBean
                if (roomBean != null) {
                    if (roomBean.followStatus == 0) {
                        val fragment = LiveAttentionDialogFragment.instance(mRoomBean) {
                            followAnchor(roomBean.userId)
                        }
                        fragment.show(supportFragmentManager, "")
                    }
                }
            }.subscribe()
    }

    override fun showTopLayout() {
        super.showTopLayout()
        val roomBean = mRoomBean
        if (roomBean != null) {
            mLayout.layoutTop.visibility = View.VISIBLE
            mLayout.tvUserName.text = roomBean.nickname
            // Prefers hashId and falls back to userId, so an empty hashId with userId 42 gives
            // "ID: 42".
            mLayout.tvUserId.text = String.format("ID: %s",
                if (roomBean.hashId.isNullOrEmpty()) roomBean.userId else roomBean.hashId
            )
            GlideUtils.loadAvatar(roomBean.avatar, mLayout.ivAvatar)
            if (roomBean.followStatus == 0) {
                //未关注
                mLayout.tvFollow.visibility = View.VISIBLE
                mLayout.tvFollow.setOnClickListener(click)
            } else {
                //已关注
                mLayout.tvFollow.visibility = View.GONE
            }
        }
    }

    //更多
    override fun openMoreDialog() {
        if (mLiveMoreAudienceDialogFragment == null) {
            mLiveMoreAudienceDialogFragment =
                LiveMoreAudienceDialogFragment.instance(this)
        }
        mLiveMoreAudienceDialogFragment?.show(supportFragmentManager, "")
    }

    override fun report(content: String) {
        // A repeat attempt only shows a toast. isReport flips only when reportLive returns true,
        // so a failed report can be tried again.
        if (isReport) {
            ToastUtils.showSmallToast("You have already reported,  please do not report again")
        } else {
            CommonDialogFragment.instance("", "Are you sure to report?", listener = {
                lifecycleScope.launchWhenCreated {
                    if (LiveModel.reportLive(context, roomId, content, roomName)) {
                        isReport = true
                        mLiveMoreAudienceDialogFragment?.dismiss()
                        ToastUtils.showSmallToast("Report successfully")
                    }
                }
            }).show(supportFragmentManager, "")
        }
    }

    //离开直播间
    override fun leaveLiveRoom(status: Int) {
        lifecycleScope.launchWhenCreated {
            LiveModel.leaveLiveRoom(ownerId)
        }
    }

    override fun onRtcRemoteVideoStateChanged(
        uid: Int,
        state: Int,
        reason: Int,
        elapsed: Int
    ) {
        LogUtils.live("onRtcRemoteVideoStateChanged:uid:$uid  state=$state  reason=$reason  elapsed:$elapsed")
        if (!isOwner) {
            // View changes are posted through runOnUiThread because they must run on the main
            // thread.
            runOnUiThread {
                // Reasons other than 0, 5, 6 and 7 change nothing, and reason 0 acts only together
                // with state 2.
                when (reason) {
                    // On the first frame the video layout is shown, the live id is refreshed, and
                    // a new renderer is bound to ownerId parsed as an Int, so a non-numeric
                    // ownerId would throw here.
                    0 -> if (state == 2) {//远端第一帧
                        anchorLeave(1)
                        updateLiveId()
                        val remoteView = RtcEngine.CreateRendererView(this)
                        mLayout.liveVideoLayout.addView(remoteView)
                        val remoteVideoCanvas = VideoCanvas(
                            remoteView,
                            1,
                            ownerId.toInt()
                        )
                        rtcEngine?.setupRemoteVideo(remoteVideoCanvas)
                        MyLog.i(
                            "join_room",
                            "liveUserId:$ownerId first frame"
                        )
                    }
                    //远端用户停止发送视频流
                    5 -> {
                        anchorLeave(4)
                    }
                    //远端用户恢复发送视频流
                    6 -> {
                        anchorLeave(1)
                    }
                    //远端用户离开当前频道
                    7 -> {
                        anchorLeave(2)
                    }
                }

            }
        }
    }

    private fun updateLiveRoomId() {
        task.run()
    }

    /**
     * Status 1 shows the video and hides the tip; 2 and 4 hide the video and show their own text.
     * INVISIBLE keeps the space of the video layout.
     */
    fun anchorLeave(status: Int) {
        when (status) {
            1 -> {
                mLayout.liveVideoLayout.visibility = View.VISIBLE
                mLayout.tvAnchorLeaveTip.visibility = View.INVISIBLE
            }
            2 -> {
                mLayout.liveVideoLayout.visibility = View.INVISIBLE
                mLayout.tvAnchorLeaveTip.text = "This live broadcast is over"
                mLayout.tvAnchorLeaveTip.visibility = View.VISIBLE
            }
            4 -> {
                mLayout.liveVideoLayout.visibility = View.INVISIBLE
                mLayout.tvAnchorLeaveTip.text = "The broadcaster temporarily leaves the live room"
                mLayout.tvAnchorLeaveTip.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        // Back press only asks for confirmation, and super.onBackPressed runs from the dialog
        // listener.
        CommonDialogFragment.instance("", getString(R.string.live_back_audience), listener = {
            super.onBackPressed()
        }).show(supportFragmentManager, "")
    }

    override fun finish() {
        // Runs on every finish path, including a failed room load, so the timer is cancelled and
        // the server is notified each time.
        super.finish()
        disposable?.dispose()
        leaveLiveRoom(4)
    }

    override fun onPause() {
        super.onPause()
        // Remote streams are muted on pause only when isLiving, while onResume unmutes remote and
        // local streams unconditionally.
        if (isLiving) {
            muteRemoteAudio(true)
            muteRemoteVideo(true)
        }
    }

    override fun onResume() {
        super.onResume()
        muteRemoteAudio(false)
        muteRemoteVideo(false)
        muteLocalAudio(false)
        muteLocalVideo(false)
    }


    /**
     * EventBus delivers this on the main thread. Events for other users are ignored, and a
     * matching event updates followStatus so the delayed prompt and the header button agree, then
     * sends the followed chat message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateNoticeEvent(event: FollowStateNoticeEvent) {
        if (mRoomBean?.userId == event.id) {
            mRoomBean?.followStatus = if (event.isFollow) 1 else 0
            mLayout.tvFollow.visibility = if (event.isFollow) View.GONE else View.VISIBLE
            sendFollowMessage(
                getString(R.string.live_followed)
            )
        }
    }
}

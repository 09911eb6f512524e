/*
 * Runs the broadcaster side of a live room on top of LiveRoomActivity. initView sets up the ready
 * panel, camera capture and beauty controls. startLive then shows a countdown, joins the RTC
 * channel and reveals the top and bottom bars. Every exit goes through leaveLiveRoom, which closes
 * the room via LiveModel and, once a result arrives, finishes this screen and opens
 * FinishLiveActivity with that result. Pause and resume mute and unmute media and, while live,
 * call updateLiveStatus with a status code.
 */
package com.branotia.live.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.branotia.live.R
import com.branotia.live.base.LiveRoomActivity
import com.branotia.live.fragment.LiveMoreAnchorDialogFragment
import com.branotia.live.model.CreateLiveBean
import com.branotia.live.model.FinishLiveBean
import com.branotia.live.model.LiveModel
import com.branotia.live.ui.RoomReadyViewHolder
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.glide.GlideUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AnchorLiveActivity : LiveRoomActivity() {

    /**
     * Created once in initView and tied to the activity lifecycle, with this activity registered
     * as its ready-room listener.
     */
    private var mRoomReadyViewHolder: RoomReadyViewHolder? = null
    /**
     * Built lazily on the first openMoreDialog and reused afterwards, so it keeps the enableAudio
     * value passed at that first open.
     */
    private var mLiveMoreDialogFragment: LiveMoreAnchorDialogFragment? = null


    /**
     * Flowable.interval emits 0, 1, 2, 3 one second apart, and take(4) completes after the fourth
     * tick. Ticks 0, 1 and 2 show bigicon_3, bigicon_2 and bigicon_1, tick 3 falls to the else
     * branch and keeps bigicon_1, and completion hides the view about four seconds in.
     */
    private fun startShutDown() {
        val flowable = Flowable.interval(1, TimeUnit.SECONDS)
            .take(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LogUtils.e("9529","long=="+it)
                when (it) {
                    2L -> mLayout.ivShutDown.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bigicon_1))
                    1L -> mLayout.ivShutDown.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bigicon_2))
                    0L -> mLayout.ivShutDown.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bigicon_3))
                    else -> mLayout.ivShutDown.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bigicon_1))
                }
                mLayout.ivShutDown.visibility = View.VISIBLE
            }
            .doOnComplete {
                mLayout.ivShutDown.visibility = View.GONE
            }
        flowable.subscribe()
    }

    override fun initView() {
        /*主播特色的初始化*/
        mRoomReadyViewHolder = RoomReadyViewHolder(this, mLayout.liveReadyLayout)
        mRoomReadyViewHolder?.addToParent()
        mRoomReadyViewHolder?.subscribeActivityLifeCycle()
        mRoomReadyViewHolder?.setReadyRoomListener(this)

        // Set before super.initView runs, so any owner check made during base initialisation
        // already sees true.
        isOwner = true

        super.initView()
        setChatListView(mLayout.chatList)
        startCameraCapture()
        // Beauty control callbacks are wired only when a renderer is returned, but checkAction(0)
        // is called either way.
        getFURenderer()?.apply {
            mLayout.beautyControlView.setOnFUControlListener(this)
        }
        mLayout.beautyControlView.checkAction(0)
    }

    override fun getLocalView(): TextureView {
        return mLayout.textureView
    }

    /**
     * The base start runs first, then the countdown starts alongside joining the channel and
     * showing the bars.
     */
    override fun startLive(liveBean: CreateLiveBean) {
        super.startLive(liveBean)
        startShutDown()
        joinRtcChannel()
        showTopLayout()
        showBottomLayout()
    }

    override fun openBeauty() {
        mLayout.beautyControlView.visibility = View.VISIBLE
    }

    /**
     * Any touch that reaches the activity hides the beauty panel, and default handling still runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (mLayout.beautyControlView.visibility == View.VISIBLE) {
            mLayout.beautyControlView.visibility = View.GONE
        }
        return super.onTouchEvent(event)
    }

    /**
     * Back always asks for confirmation first. Confirming while live leaves through
     * leaveLiveRoom(2) instead of closing directly; otherwise it falls through to the default back
     * behaviour.
     */
    override fun onBackPressed() {
        val dialog = CommonDialogFragment.instance("", getString(R.string.live_back_anchor), onOkPress = {
            if (isLiving) {
                leaveLiveRoom(2)
            } else {
                super.onBackPressed()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun showTopLayout() {
        super.showTopLayout()
        mLayout.layoutTop.visibility = View.VISIBLE
        mLayout.tvUserName.text = UserModel.getInstance().userName
        mLayout.tvUserId.text = String.format("ID: %s", UserModel.getInstance().userhashid)
        GlideUtils.loadAvatar(UserModel.getInstance().userAvatar, mLayout.ivAvatar)
        mLayout.tvFollow.visibility = View.GONE
    }

    override fun openMoreDialog() {
        if (mLiveMoreDialogFragment == null) {
            mLiveMoreDialogFragment = LiveMoreAnchorDialogFragment.instance(enableAudio, this)
        }
        mLiveMoreDialogFragment?.show(supportFragmentManager, "")
    }

    override fun leaveLiveRoom(status: Int) {
        // The close request runs in lifecycleScope. If closeLive yields null, nothing follows and
        // the screen stays open.
        lifecycleScope.launchWhenCreated {
            val data = LiveModel.closeLive(context, roomId)
            data?.let {
                // 3: the live room was banned
                if (status == 3) {
                    // Here finishing waits until the user confirms this dialog.
                    val dialog = CommonDialogFragment.instance("", "Your live broadcast violates the rules and has been banned.", showClose = true, onOkPress = {
                        go2LiveFinish(it)
                    })
                    dialog.show(supportFragmentManager, "")
                } else {
                    go2LiveFinish(it)
                }
            }
        }
    }

    /**
     * Finishes this screen and passes the close result to FinishLiveActivity under
     * "extra_live_result".
     */
    private fun go2LiveFinish(data: FinishLiveBean) {
        finish()
        RouteUtils.goToActivity(context, FinishLiveActivity::class.java, Bundle().apply {
            putParcelable("extra_live_result", data)
        })
    }

     /**
      * While live, pausing sets both flags, mutes local audio and video, and calls
      * updateLiveStatus(4).
      */
     override fun onPause() {
        super.onPause()
        if (isLiving) {
            enableAudio = true
            enableVideo = true
            muteLocalAudio(true)
            muteLocalVideo(true)
            updateLiveStatus(4)
        }
    }

    /**
     * Resuming clears the flags and unmutes local and remote media whether or not the room is
     * live, but calls updateLiveStatus(1) only while live.
     */
    override fun onResume() {
        super.onResume()
        enableAudio = false
        enableVideo = false
        muteLocalAudio(false)
        muteLocalVideo(false)
        muteRemoteAudio(false)
        muteRemoteVideo(false)
        if (isLiving) {
            updateLiveStatus(1)
        }
    }

    override fun onRtmConnectionStateChanged(state: Int, reason: Int) {
        // Only reason 3 triggers leaving. It is passed on as the status, so leaveLiveRoom takes
        // the ban-dialog branch; all other state changes are ignored.
        if (reason == 3) {
            leaveLiveRoom(reason)
        }
    }
}

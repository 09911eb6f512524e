/*
 * Screen for choosing a local video from a media grid, previewing it in a looping player and
 * moving on to the upload page. Tapping a grid item stores its MediaBean and restarts the player
 * with its path. The Next button rejects clips shorter than 3000 ms and otherwise fills the shared
 * media model before opening the upload activity. Mobile-network playback is switched off in
 * initView and restored from user settings in onDestroy. EventBus messages either open the
 * recording page after a permission check or close this screen.
 */
package com.branotia.shots.video.module.smallvideo.activity

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.finalteam.rxgalleryfinal.Configuration
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment

import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig
import com.branotia.shots.video.ijkPlayer.ui.StandardVideoController
import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity
import com.branotia.shots.video.util.StatusBarUtils
import com.branotia.shots.video.util.Util
import com.video.clip.whole.record.beans.WBVideoBeenModel
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class VideoSelectorActivity : AppActivity() {

    override fun getContentLayoutId() = R.layout.activity_video_selector

    private var frameLayout: RelativeLayout? = null
    private var ijkVideoView: IjkVideoView? = null
    private var mPlayerConfig: PlayerConfig? = null
    var controller: StandardVideoController? = null

    private var titleBarBack: ImageView? = null
    private var titleBarTitle: TextView? = null
    private var titleNext: TextView? = null

    private var mMediaGridFragment: MediaGridFragment? = null
    private val mConfiguration = Configuration()
    /**
     * Last item tapped in the grid; while it is null, Next does nothing.
     */
    var mediaBean: MediaBean? = null

    private var disposable: Disposable? = null

    override fun initView() {

        // Global flag shared by player views; onDestroy resets it from the SWITCH_NO_WIFI setting.
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = false
        EventBus.getDefault().register(this)
        StatusBarUtils.setStatusBarState(
            this,
            R.id.status_bar_view,
            true,
            R.color.transparent
        )

        frameLayout = findViewById(R.id.left_video_layout)
        ijkVideoView = findViewById(R.id.video_player)

        titleBarBack = findViewById(R.id.title_bar_back)
        titleBarTitle = findViewById(R.id.title_bar_title)
        titleNext = findViewById(R.id.title_next)
    }

    override fun loadData() {

        mPlayerConfig = PlayerConfig.Builder()
            .savingProgress()
            .setLooping()
            .build()
        // The controller is given frameLayout as its video content area.
        controller = StandardVideoController(this)
        controller?.setVideoContent(frameLayout)

        controller?.setFullScreenButtonVisibility(false)

        // Must run after the config and controller are built, because initIJKPlayer hands both to
        // the view.
        initIJKPlayer()

        titleNext?.visibility = View.VISIBLE

        mMediaGridFragment = MediaGridFragment.newInstance(mConfiguration)
        mMediaGridFragment?.setSurfaceTextureClickItemLister(object :
            MediaGridFragment.SurfaceTextureClickItemLister {
            override fun checkIsHasVideo(isHas: Boolean) {
            }

            override fun onClickItemLister(mediaBean: MediaBean?) {
                // 使用 IJKPlayer
                if (mediaBean != null) {
                    this@VideoSelectorActivity.mediaBean = mediaBean
                    startIjkPlayer(mediaBean.originalPath)
                }
            }
        })
        // These fields are set after the fragment is created but before it is shown. Because
        // isImage is false, Next always applies the duration check.
        mConfiguration.imageLoaderType = 2
        mConfiguration.isRadio = false
        mConfiguration.isImage = false
        mConfiguration.type = 1
        showMediaGridFragment()

        titleBarBack?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }

        titleNext?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            mediaBean?.let {
                // The check treats duration as milliseconds: a clip of 2999 is rejected, while one
                // of 3000 passes.
                if (!mConfiguration.isImage && it.duration < 3000) {
                    ToastUtils.showSmallToast(
                        this@VideoSelectorActivity,
                        "Video length is less than 3 seconds, please select long video\uD83D\uDE2F\uFF5E"
                    )
                    return@setOnClickListener
                }
                startPublishPage(it.originalPath)
            }
        }
    }

    private fun startPublishPage(path: String) {
        WBVideoBeenModel.getInstance()
            .setWbMediaBean(Util.getWBMediaBean(path))
        // The model is read back after it is set, so a null result from getWBMediaBean shows the
        // error toast instead of opening the upload page.
        if (WBVideoBeenModel.getInstance().wbMediaBean != null) {
            MineVideoUploadActivity.start(this, true)
        } else {
            ToastUtils.showSmallToast(this, "Video processing error")
        }
    }

    private fun initIJKPlayer() {
        ijkVideoView?.let {
            it.setIsHome(true)
            it.setPlayerConfig(mPlayerConfig)
            it.setVideoController(controller)
            // Leaves the view with no state listeners from earlier use.
            it.clearOnVideoViewStateChangeListeners()
        }
    }

    fun startIjkPlayer(videoUrl: String) {
        ijkVideoView?.let {
            // Stopping first lets the same view switch to a new source each time another item is
            // tapped.
            it.stopPlayback()
            it.setUrl(videoUrl)
            it.setScreenScale(0)
            it.start()
        }
    }

    private fun showMediaGridFragment() {
        // The non-null assertion requires loadData to have created the fragment first.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, mMediaGridFragment!!)
            .commit()
    }

    /**
     * The preview is paused and resumed together with the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        ijkVideoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        ijkVideoView?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the user's preference, which defaults to false when SWITCH_NO_WIFI is unset.
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK =
            SpUtils["SWITCH_NO_WIFI", false, "user_config"] as Boolean
        if (ijkVideoView != null) {
            ijkVideoView?.stopPlayback()
            ijkVideoView = null
        }

        controller?.let {
            controller = null
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBase(baseEventBus: BaseEventBus<Any>) {
        val action = baseEventBus.action
        // Other actions are ignored.
        if (action == "event_selector_video") {
            startRecordPage()
        } else if (action == "selector_video_page_finish")
            finish()
    }

    override fun setPerms(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun onPermissionsDenied() {
        ToastUtils.showSmallToast(this, getString(R.string.permission_tip_product))
    }

    override fun startSetting() {
        // Cancel does nothing; the confirm action falls through to the base class's startSetting.
        val commonDialogFragment: CommonDialogFragment = CommonDialogFragment.instance(
            "Enable permission",
            "Please enable the storage and camera and audio permission in the phone settings",
            "Cancel"
            , "Enable it", false,
            {
                //do nothing
            }
        ) {
            super.startSetting()
        }
        commonDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 9958 are
     * granted.
     */
    @AfterPermissionGranted(9958)
    private fun startRecordPage() {
        // Opens the recording page only if every permission in perms is held; otherwise it asks
        // for them.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            Util.startRecordPage(this)
        } else {
            requestPermissions()
        }
    }

    /**
     * Always true, so the base class may offer the settings route.
     */
    override val go2Setting: Boolean get() {
        return true
    }

    override fun finish() {
        disposable?.dispose()
        disposable = null
        super.finish()
    }
}

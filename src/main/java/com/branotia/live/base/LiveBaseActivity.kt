/*
 * Base activity for a live room that ties the Agora RTC engine, a camera capture manager and the
 * device accelerometer together. Subclasses supply the local preview view and the leave logic, and
 * get logging defaults for RTC events and empty defaults for RTM events. Room facts are read from
 * intent extras first; initView uses isOwner from them to pick the RTC role and to build the
 * camera pipeline, which is done for the owner only. Handlers and the sensor listener are
 * registered in onStart and removed in onStop, and finish stops capture and leaves the channel.
 * Accelerometer readings steer the FaceUnity face-tracking orientation.
 */
package com.branotia.live.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import androidx.lifecycle.lifecycleScope
import com.branotia.live.beauty.PreprocessorFaceUnity
import com.branotia.live.beauty.RtcVideoConsumer
import com.branotia.live.interfaces.RtcEventHandler
import com.branotia.live.interfaces.RtmMessageListener
import com.branotia.live.model.LiveModel
import com.branotia.live.utils.AgoraEngine
import com.branotia.live.utils.CameraVideoUtil
import com.faceunity.FURenderer
import com.quarenia.common.base.BaseActivity
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCapture
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

open abstract class LiveBaseActivity : BaseActivity(), RtcEventHandler, RtmMessageListener, SensorEventListener {

    companion object {
        /**
         * Passed as a showErrorDialog action; the dialog's when has no branch for 2, so confirming
         * it runs nothing.
         */
        const val ERROR_NO_ACTION = 0x00000002
        /**
         * Camera capture size and frame rate given to the camera manager in initCameraModule; the
         * encoder uses its own settings.
         */
        private const val CAPTURE_WIDTH = 1280
        private const val CAPTURE_HEIGHT = 720
        private const val CAPTURE_FRAME_RATE = 24
    }

    /**
     * Set to true once the engine reports a successful channel join; nothing in this class clears
     * it.
     */
    protected var isLiving: Boolean = false


    protected var token: String = ""
    protected var rtcChannelName: String? = null
    protected var ownerRtcUid: Int = 0
    protected var ownerId: String = ""
    protected var ownerName: String = ""
    /**
     * Readable from outside, but assigned only here or in subclasses, from the intent in
     * setPerWindowOptions.
     */
    public var roomName: String = ""
        protected set
    public var roomId: String = ""
        protected set
    protected var isOwner: Boolean = false
    protected var isHost: Boolean = false
    protected var enableVideo: Boolean = true
    protected var enableAudio: Boolean = false
    protected var imId: String = ""
    /**
     * Non-null only for the audience, where it carries the latency level; joinRtcChannel picks the
     * setClientRole overload from this.
     */
    protected var clientRoleOptions: ClientRoleOptions? = null
    protected var mCameraVideoManager: CameraVideoManager? = null
    private val mCameraFace: Int = 1
    private var mSensorManager: SensorManager? = null
    /**
     * Role passed to setClientRole in joinRtcChannel; chosen from isOwner in initRoom.
     */
    protected var myRtcRole: Int = 0

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun loadData() {
    }

    /**
     * 初始化  LiveRoom
     */
    override fun initView() {
        // Reads isOwner, so setPerWindowOptions must have run before initView; otherwise the
        // default false gives every user the audience role and no camera.
        initRoom()
        if (isOwner) {
            initCameraModule()
        }
        // Obtained after the room and camera setup; onStart uses it through safe calls, so if
        // onStart runs while it is still null, no sensor is registered.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * 获取页面的属性参数
     */
    override fun setPerWindowOptions() {
        super.setPerWindowOptions()
        // Missing string extras become empty strings, so later code sees "" rather than null.
        roomName = intent.getStringExtra("room_name") ?: ""
        roomId = intent.getStringExtra("room_id") ?: ""
        isOwner = intent.getBooleanExtra("is_room_owner", false)
        ownerId = intent.getStringExtra("room_owner_id") ?: ""
        ownerName = intent.getStringExtra("room_owner_name") ?: ""
        // The host flag starts equal to ownership; subclasses may change it later.
        isHost = isOwner
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and removing in onStop means RTC callbacks reach this activity
        // only while it is visible.
        registerRtcHandler(this)
        //注册加速度传感器
        val mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // If the device has no accelerometer, getDefaultSensor returns null and no readings
        // arrive.
        mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun updateLiveStatus(status: Int) {
        // Only the room owner reports live status; other users return without a call.
        if (!isOwner) return
        // Runs LiveModel.updateLiveStatus in a coroutine tied to this activity's lifecycle, so it
        // is cancelled if the activity is destroyed first.
        lifecycleScope.launchWhenCreated {
            LiveModel.updateLiveStatus(status)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.live("LiveBaseActivity--onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.live("LiveBaseActivity--onPause")
    }

    abstract fun leaveLiveRoom(status: Int)

    override fun onStop() {
        super.onStop()
        LogUtils.live("LiveBaseActivity--onStop")
        removeRtcHandler(this)
        //取消注册
        mSensorManager?.unregisterListener(this)
    }

    override fun finish() {
        super.finish()
        LogUtils.live("LiveBaseActivity--finish")
        // finish is also what the error dialog calls for action 0, so leaving the page always
        // stops capture and leaves the RTC channel.
        mCameraVideoManager?.stopCapture()
        val status = rtcEngine?.leaveChannel()
        LogUtils.live("leaveChannel  status" + status)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.live("LiveBaseActivity--onDestroy")
    }

    public fun getFURenderer(): FURenderer? {
        // Returns null before initCameraModule has run, which is the case for non-owners, so the
        // sensor handler does nothing for them.
        if (mCameraVideoManager == null) return null
        // The cast assumes the manager's preprocessor is a PreprocessorFaceUnity; any other
        // preprocessor makes it throw ClassCastException.
        return (mCameraVideoManager?.preprocessor as PreprocessorFaceUnity).getFURenderer()
    }

    /**
     * 初始化房间参数
     */
    private fun initRoom() {
        if (isOwner) {
            // The owner broadcasts with no extra role options.
            myRtcRole = Constants.CLIENT_ROLE_BROADCASTER
            clientRoleOptions = null
        } else {
            myRtcRole = Constants.CLIENT_ROLE_AUDIENCE
            clientRoleOptions = ClientRoleOptions()
            // The audience gets options so joinRtcChannel uses the two-argument setClientRole.
            clientRoleOptions!!.audienceLatencyLevel = 1
        }
    }


    /**
     * 初始化视频采集模块
     */
    fun initCameraModule() {
        val util = CameraVideoUtil()
        // The manager is built with the application context, not the activity.
        mCameraVideoManager = util.cameraVideoManager(context.applicationContext)
        mCameraVideoManager?.setCameraStateListener(object : VideoCapture.VideoCaptureStateListener {
            override fun onFirstCapturedFrame(width: Int, height: Int) {
                LogUtils.live("onFirstCapturedFrame: width=$width  height=$height")
            }

            override fun onCameraCaptureError(error: Int, msg: String) {
                LogUtils.live("onCameraCaptureError: error=$error  msg=$msg")
            }

            override fun onCameraClosed() {
            }
        })
        // Size, rate, facing and mirror are set before the preview is attached; capture itself
        // starts only when startCameraCapture is called.
        mCameraVideoManager?.setPictureSize(CAPTURE_WIDTH, CAPTURE_HEIGHT)
        mCameraVideoManager?.setFrameRate(CAPTURE_FRAME_RATE)
        mCameraVideoManager?.setFacing(0)
        mCameraVideoManager?.setLocalPreviewMirror(0)
        //设置本地显示的View
        getLocalView()?.let { setLocalPreview(it) }
    }


    abstract fun getLocalView(): TextureView?

    val rtcEngine: RtcEngine?
        get() {
            // Looked up again on every access; when the shared engine is null, every call here is
            // skipped through the safe call.
            return AgoraEngine.getRtcEngine()
        }

    fun registerRtcHandler(rtcHandler: RtcEventHandler) {
        AgoraEngine.mAgoraEngine?.registerRtcHandler(rtcHandler)
    }

    fun removeRtcHandler(rtcHandler: RtcEventHandler) {
        AgoraEngine.mAgoraEngine?.removeRtcHandler(rtcHandler)
    }

    /**
     * 加入RTC房间
     */
    fun joinRtcChannel() {
        // Leaves any current channel first, then sets role, video source and encoder settings, all
        // before joinChannel so they apply to the new session.
        rtcEngine?.leaveChannel()
        if (clientRoleOptions != null) {
            rtcEngine?.setClientRole(myRtcRole, clientRoleOptions)
        } else {
            rtcEngine?.setClientRole(myRtcRole)
        }
        if (isOwner) {
            // For the owner the engine's video comes from RtcVideoConsumer, not from the engine's
            // own camera capture.
            rtcEngine?.setVideoSource(RtcVideoConsumer() as IVideoSource)
        }
        setVideoConfiguration()
        // The channel name is ownerId, not rtcChannelName, and the user id comes from UserModel's
        // userUid, which must parse as an Int or toInt throws NumberFormatException.
        val status = rtcEngine?.joinChannel(
                token, ownerId, "some extra param", UserModel.getInstance().userUid.toInt())
        LogUtils.live("joinChannel  status:$status")
    }

    /**
     * 设置远端画面
     */
    fun setupRemoteVideo(uid: Int): SurfaceView {
        // Creates a fresh SurfaceView and binds the remote user's stream to it; the caller must
        // add the returned view to a layout to see it.
        val surface = RtcEngine.CreateRendererView(this)
        rtcEngine?.setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        return surface
    }

    protected open fun removeRemoteVideo(uid: Int) {
        // Binding a null view to the uid detaches that user's remote rendering.
        rtcEngine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    protected open fun setVideoConfiguration() {
        // The encoder dimensions are built as (720, 1280), the capture size with width and height
        // swapped, at 15 fps with adaptive orientation.
        rtcEngine?.setVideoEncoderConfiguration(VideoEncoderConfiguration(
                VideoEncoderConfiguration.VideoDimensions(CAPTURE_HEIGHT, CAPTURE_WIDTH),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE))
    }


    protected open fun startCameraCapture() {
        mCameraVideoManager?.startCapture()
    }

    protected open fun setLocalPreview(view: SurfaceView) {
        mCameraVideoManager?.setLocalPreview(view)
    }

    protected open fun setLocalPreview(view: TextureView) {
        mCameraVideoManager?.setLocalPreview(view)
    }

    protected open fun switchCamera() {
        mCameraVideoManager?.switchCamera()
    }

    protected open fun stopCameraCapture() {
        mCameraVideoManager?.stopCapture()
    }

    protected open fun enablePreProcess(enabled: Boolean) {
        mCameraVideoManager?.enablePreprocessor(enabled)
    }

    protected open fun muteLocalAudio(enable: Boolean) {
        rtcEngine?.muteLocalAudioStream(enable)
    }

    protected open fun muteLocalVideo(enable: Boolean) {
        rtcEngine?.muteLocalVideoStream(enable)
    }

    override fun onUserOffline(uid: Int, reason: Int) {

    }

    protected open fun muteRemoteAudio(enable: Boolean) {
        // Muting targets the owner by ownerId parsed as an Int; an empty id skips the call, and a
        // non-numeric one makes toInt throw.
        if (!TextUtils.isEmpty(ownerId)) {
            rtcEngine?.muteRemoteAudioStream(ownerId.toInt(), enable)
        }
    }

    protected open fun muteRemoteVideo(enable: Boolean) {
        if (!TextUtils.isEmpty(ownerId)) {
            rtcEngine?.muteRemoteVideoStream(ownerId.toInt(), enable)
        }
    }

    /**
     * 直播间事件监听
     */
    override fun onRtcJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        isLiving = true
        LogUtils.live("onRtcJoinChannelSuccess:channel=$channel  uid:$uid  elapsed:$elapsed")
    }

    override fun onRtcRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        LogUtils.live("onRtcRemoteVideoStateChanged:uid:$uid  state=$state  reason=$reason  elapsed:$elapsed")
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        LogUtils.live("onRtcStats:uid:$stats")
    }

    override fun onRtcChannelMediaRelayStateChanged(state: Int, code: Int) {
        LogUtils.live("onRtcChannelMediaRelayStateChanged:state=$state  code=$code")
    }

    override fun onRtcChannelMediaRelayEvent(code: Int) {
        LogUtils.live("onRtcChannelMediaRelayEvent:code:$code")
    }

    override fun onRtcAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        LogUtils.live("onRtcAudioVolumeIndication:speakers:$speakers  totalVolume=$totalVolume")
    }

    override fun onRtcAudioRouteChanged(routing: Int) {
        LogUtils.live("onRtcAudioRouteChanged:routing:$routing")
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        LogUtils.live("onLocalAudioStateChanged:state:$state  error:$error")
    }

    //<editor-fold desc="即时通讯回调">
    override fun onRtmChannelMessageReceived(peerId: String?, nickname: String?, content: String?) {
    }

    override fun onRtmGiftMessage(fromUserId: String?, fromUserName: String?, toUserId: String?, toUserName: String?, giftId: Int) {
    }

    override fun onRtmProductPurchased(productId: String, count: Int) {
    }

    override fun onRtmProductStateChanged(productId: String, state: Int) {
    }

    override fun onRtmSeatApplied(userId: String?, userName: String?, index: Int) {

    }

    override fun onRtmSeatInvited(userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmApplicationAccepted(processId: Long, userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmApplicationRejected(processId: Long, userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmInvitationAccepted(processId: Long, userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmInvitationRejected(processId: Long, userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmHostLeaveSeat(userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmPkAcceptedByTargetHost(userId: String?, userName: String?, roomId: String?) {
    }

    override fun onRtmPkReceivedFromAnotherHost(userId: String?, userName: String?, roomId: String?) {
    }

    override fun onRtmPkRejectedByTargetHost(userId: String?, userName: String?, roomId: String?) {
    }

    override fun onRtmOwnerForceLeaveSeat(userId: String?, userName: String?, index: Int) {
    }

    override fun onRtmOwnerStateChanged(userId: String?, userName: String?, uid: Int, enableAudio: Int, enableVideo: Int) {
    }

    override fun onRtmLeaveMessage() {
    }

    override fun onRtmMemberCountUpdated(memberCount: Int) {
    }

    override fun onRtmPeersOnlineStatusChanged(map: MutableMap<String, Int>?) {
    }

    override fun onRtmConnectionStateChanged(state: Int, reason: Int) {
        LogUtils.live("onRtmConnectionStateChanged:state:$state  reason:$reason")
    }

    override fun onRtmTokenExpired() {
    }
    //</editor-fold>

    /**
     * 错误处理
     */
    override fun onError(errorCode: Int) {
        // Error codes are grouped by the message shown; action 0 closes the page, 1 and 3 call
        // startSetting, and other values only show the dialog.
        if (errorCode == 1008 || errorCode == 1009 || errorCode == 1015) {
            showErrorDialog("Please check the Video-playing facilities and re-enter", 0)
        } else if (errorCode == 1011 || errorCode == 1012 || errorCode == 1017) {
            showErrorDialog("Please check the voice recorder and re-enter", 0)
        } else if (errorCode == 1027) {
            showErrorDialog("Recording failed, please check whether the recording permission is turned on", 3)
        } else if (errorCode == 3 || errorCode == 7 || errorCode == 1201 || errorCode == 1001 || errorCode == 1002 || errorCode == 110) {
            showErrorDialog("An error occurred, please re-enter the app", 0)
        } else if (errorCode == 1359) {
            showErrorDialog("There is an error in the voice recorder, please check if it is occupied and try again", 0)
        } else if (errorCode == 1360) {
            ToastUtils.showSmallToast("Error, please check audio and video device")
        } else if (errorCode in 1301..1309) {
            ToastUtils.showSmallToast("Playback error, please try to restart your phone")
        } else if (errorCode == 1003) {
            showErrorDialog("The camera failed to activate, please check if it is occupied and try again", ERROR_NO_ACTION)
        } else if (errorCode == 1501) {
            showErrorDialog("Failed to open the camera, please check whether the camera permission has been opened", 1)
        } else if (errorCode == 101 || errorCode == 1601 || errorCode == 1602 || errorCode == 102) {
            showErrorDialog("An error has occurred, please try to re-enter the live", 0)
        } else if (errorCode == 104) {
            showErrorDialog("Poor network quality, please try again", 0)
        } else if (errorCode == 123) {
            // Only non-owners see this dialog; for the owner this code is ignored without any
            // message.
            if (!isOwner)
                showErrorDialog("You were asked out of the room", 0)
        } else {
            // Any code not matched above only shows a short toast and does not close the page.
            ToastUtils.showSmallToast("An unknown error occurred, please try again or reopen the app")
        }
    }

    /**
     * 展示提示弹窗
     * @param msg
     * @param action 0:直接结束当前页面；1、3:跳转设置页面；其他:不处理
     */
    protected fun showErrorDialog(msg: String, action: Int) {
        // An empty message shows nothing.
        if (TextUtils.isEmpty(msg)) return
        // The last lambda passed to CommonDialogFragment.instance maps the action number to
        // finish, startSetting or nothing.
        CommonDialogFragment.instance("", msg, null, null, true, null, {
            when (action) {
                0 -> {
                    finish()
                }
                3, 1 -> {
                    startSetting()
                }
            }
        }).show(supportFragmentManager, "")
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Picks the face-tracking orientation from which axis gravity pulls along most, using the
     * accelerometer readings in m/s².
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Readings where both x and y are within 3 are ignored, such as a phone lying flat, so
            // the last orientation stays.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                // The larger axis wins: x=5, y=-1 gives orientation 0; x=-1, y=-6 gives |y|
                // greater and y negative, so 270.
                if (Math.abs(x) > Math.abs(y)) {
                    getFURenderer()?.setTrackOrientation(if (x > 0) 0 else 180)
                } else {
                    getFURenderer()?.setTrackOrientation(if (y > 0) 90 else 270)
                }
            }
        }
    }


}

/*
 * Shows a bottom sheet of anchor controls for switching the camera, toggling audio, opening beauty
 * settings and closing. instance stores the starting audio flag and a LiveRoomListener. initView
 * wires every button to one shared click listener and picks the mute icon from that flag. Camera
 * and beauty taps forward to the listener and dismiss the sheet. A mute tap keeps the sheet open,
 * flips mEnableAudio, reports the new value through mute and redraws the icon, so the flag and the
 * icon stay in step.
 */
package com.branotia.live.fragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.branotia.live.R
import com.branotia.live.databinding.DialogFragmentLiveMoreAnchorBinding
import com.branotia.live.interfaces.LiveRoomListener
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.StatisticHelper

/**
 * 显示直播间更多功能的弹窗
 */
class LiveMoreAnchorDialogFragment : BaseDialogFragment() {

    companion object {
        fun instance(enableAudio: Boolean, liveRoomListener: LiveRoomListener): LiveMoreAnchorDialogFragment {
            return LiveMoreAnchorDialogFragment().also {
                it.mEnableAudio = enableAudio
                it.mLiveRoomListener = liveRoomListener
            }
        }
    }

    private lateinit var mLayout: DialogFragmentLiveMoreAnchorBinding

    private var mLiveRoomListener: LiveRoomListener? = null

    /**
     * True shows ic_live_muted and false shows ic_live_mute; the value starts from the one passed
     * to instance.
     */
    private var mEnableAudio = false
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutView(): View {
        mLayout = DialogFragmentLiveMoreAnchorBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        mLayout.tvSwitchCamera.setOnClickListener(click)
        mLayout.tvMute.setOnClickListener(click)
        mLayout.tvBeauty.setOnClickListener(click)
        mLayout.ivClose.setOnClickListener(click)
        mLayout.tvMute.setCompoundDrawablesWithIntrinsicBounds(
                0, if (mEnableAudio) R.drawable.ic_live_muted else R.drawable.ic_live_mute, 0, 0
        )
    }

    /**
     * Every tap is logged through StatisticHelper before the view id is checked.
     */
    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.tv_switch_camera -> {
                mLiveRoomListener?.switchCarmen()
                dismiss()
            }
            R.id.tv_mute -> {
                // For example, with mEnableAudio false, one tap sets it to true, calls mute(true)
                // and shows ic_live_muted, and a second tap reverses all three.
                mEnableAudio = !mEnableAudio
                mLiveRoomListener?.mute(mEnableAudio)
                mLayout.tvMute.setCompoundDrawablesWithIntrinsicBounds(
                        0, if (mEnableAudio) R.drawable.ic_live_muted else R.drawable.ic_live_mute, 0, 0
                )
            }
            R.id.tv_beauty -> {
                mLiveRoomListener?.openBeauty()
                dismiss()
            }
            R.id.iv_close -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }
}

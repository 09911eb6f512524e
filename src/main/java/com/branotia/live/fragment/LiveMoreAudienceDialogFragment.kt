/*
 * Shows a bottom sheet of audience options with report, share and close entries. instance stores
 * the LiveRoomListener. initView routes all three buttons to one click listener, which logs the
 * tap and then acts on the view id. A report tap calls the listener's report and leaves the sheet
 * open, while the close button dismisses it.
 */
package com.branotia.live.fragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.branotia.live.R
import com.branotia.live.databinding.DialogFragmentLiveMoreAudienceBinding
import com.branotia.live.interfaces.LiveRoomListener
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.StatisticHelper

/**
 * 显示直播间更多功能的弹窗
 */
class LiveMoreAudienceDialogFragment : BaseDialogFragment() {

    companion object {
        fun instance(liveRoomListener: LiveRoomListener): LiveMoreAudienceDialogFragment {
            return LiveMoreAudienceDialogFragment().also {
                it.mLiveRoomListener = liveRoomListener
            }
        }
    }

    private lateinit var mLayout: DialogFragmentLiveMoreAudienceBinding

    /**
     * Set only through instance; the safe call skips report when it is null.
     */
    private var mLiveRoomListener: LiveRoomListener? = null
    override fun getLayoutId(): Int {
        // No layout resource id is given here; the view comes from the binding inflated in
        // getLayoutView.
        return 0
    }

    override fun getLayoutView(): View {
        mLayout = DialogFragmentLiveMoreAudienceBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        mLayout.tvReport.setOnClickListener(click)
        mLayout.tvShare.setOnClickListener(click)
        mLayout.ivClose.setOnClickListener(click)
    }

    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            // Unlike the close button, this branch does not dismiss the sheet.
            R.id.tv_report -> {
                mLiveRoomListener?.report("")
            }
            R.id.tv_share -> {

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

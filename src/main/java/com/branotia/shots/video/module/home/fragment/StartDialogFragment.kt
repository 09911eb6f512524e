/*
 * Shows a start dialog with three choices: close, start a live session, or pick a video. All three
 * buttons share one click handler, which records the click, dismisses the dialog and then routes
 * by view id, so the close button only dismisses.
 */
package com.branotia.shots.video.module.home.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.branotia.live.activity.AnchorLiveActivity
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.DialogFragmentStartBinding
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper

class StartDialogFragment : BaseDialogFragment() {

    companion object{
        fun instance() : StartDialogFragment{
            return StartDialogFragment()
        }
    }

    /**
     * Assigned only in getLayoutView, so initView must run after it or this lateinit access
     * throws.
     */
    lateinit var mLayout:DialogFragmentStartBinding

    override fun getLayoutView(): ConstraintLayout {
        mLayout = DialogFragmentStartBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        mLayout.ivClose.setOnClickListener(click)
        mLayout.tvStartLive.setOnClickListener(click)
        mLayout.tvStartVideo.setOnClickListener(click)
    }

    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        // Dismissal happens before any routing, so the dialog closes whichever button was tapped;
        // the video page is skipped when no context is attached.
        dismiss()
        when(it.id){
            R.id.tv_start_live->{
                RouteUtils.goToActivity(requireActivity(), AnchorLiveActivity::class.java)
            }
            R.id.tv_start_video->{
                context?.let { ctx -> Util.startVideoSelectorPage(ctx) }
            }
        }
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getLayoutId(): Int {
        return 0
    }

}

/*
 * Shows a bottom sheet with a RoomBean's nickname, description and avatar and a follow button.
 * Callers build it through instance, which stores the bean and the follow callback before the
 * fragment is shown. initView fills the views from that bean after getLayoutView has inflated the
 * binding. Tapping the follow button logs the click, dismisses the sheet and then runs the
 * callback.
 */
package com.branotia.live.fragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.branotia.live.R
import com.branotia.live.databinding.DialogFragmentLiveAttentionBinding
import com.branotia.live.model.RoomBean
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.glide.GlideUtils

/**
 * 显示关注提示的弹窗
 */
class LiveAttentionDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * followClick defaults to a no-op, and a null roomBean leaves the text and avatar views as
         * they were inflated.
         */
        fun instance(roomBean: RoomBean?, followClick: () -> Unit = {}): LiveAttentionDialogFragment {
            return LiveAttentionDialogFragment().also {
                it.mRoomBean = roomBean
                it.followClick = followClick
            }
        }
    }

    private lateinit var mLayout: DialogFragmentLiveAttentionBinding

    private var mRoomBean: RoomBean? = null

    private var mUserId = ""

    var followClick: () -> Unit = {}

    override fun getLayoutId(): Int {
        // No layout resource id is given here; the view comes from the binding inflated in
        // getLayoutView.
        return 0
    }

    override fun getLayoutView(): View {
        mLayout = DialogFragmentLiveAttentionBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        mLayout.btnAttention.setOnClickListener(click)
        mRoomBean?.apply {
            mLayout.tvNickname.text = nickname
            mLayout.tvUserDes.text = des
            GlideUtils.loadAvatar(avatar, mLayout.ivAvatar)
        }
    }

    /**
     * Only btn_attention is handled, and dismiss is called before followClick, so the callback
     * runs after the sheet has been asked to close.
     */
    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.btn_attention -> {
                dismiss()
                followClick()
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
        // A dim amount of 0 leaves the content behind the sheet undimmed.
        return 0f
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }


    fun setUserId(userId: String) {
        mUserId = userId
    }
}

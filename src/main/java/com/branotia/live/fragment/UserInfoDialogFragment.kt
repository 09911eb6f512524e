/*
 * Shows a bottom-anchored profile card for a user or anchor and routes its button taps to other
 * screens. Callers create it with instance(isAnchor) and then call showQuery, which stores the id,
 * nickname, isMy and follow state before showing the dialog. initView first draws those stored
 * values, then either reuses mUserInfo or fetches fresh data through LiveModel; both paths end in
 * updateUi. The fans, home page and chat buttons post a BaseActionEvent on EventBus and dismiss
 * the dialog, but in anchor mode they only show a toast. Follow calls AuthorModel and hides its
 * button on success.
 */
package com.branotia.live.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.branotia.live.R
import com.branotia.live.databinding.DialogFragmentUserInfoBinding
import com.branotia.live.model.LiveModel
import com.branotia.live.model.UserOrAnchorInfoBean
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.network.model.AuthorModel
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.utils.loadAvatar
import com.quarenia.common.utils.loadImg
import org.greenrobot.eventbus.EventBus

class UserInfoDialogFragment : BaseDialogFragment() {
    /**
     * Public so a caller can preset cached data, which initView reuses only when its userId equals
     * mUserId.
     */
    var mUserInfo: UserOrAnchorInfoBean? = null
    /**
     * A value of 0 means not followed and shows the follow button, and any other value hides it;
     * updateUi later uses the bean's own followStatus instead.
     */
    private var followStatus = 0
    private var mUserId = ""
    private var mNickname = ""

    private var isAnchor = false
    /**
     * When true, the whole bottom button area is hidden, both before and after the data loads.
     */
    private var isMy = false

    companion object {
        fun instance(isAnchor: Boolean): UserInfoDialogFragment {
            val fragment = UserInfoDialogFragment()
            fragment.isAnchor = isAnchor
            return fragment
        }
    }

    /**
     * Returns 0 because the view comes from the binding inflated in getLayoutView.
     */
    override fun getLayoutId(): Int {
        return 0
    }
    /**
     * Every method that touches mLayout must run after getLayoutView; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLayout: DialogFragmentUserInfoBinding
    override fun getLayoutView(): View {
        mLayout = DialogFragmentUserInfoBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        mLayout.btnAnchorFans.setOnClickListener(click)
        mLayout.btnHomePage.setOnClickListener(click)
        mLayout.btnFollow.setOnClickListener(click)

        mLayout.tvNickname.text = mNickname

        // These are provisional states from showQuery, and updateUi overwrites them once user data
        // is available.
        mLayout.btnFollow.visibility = if (followStatus == 0) View.VISIBLE else View.GONE
        mLayout.layoutBottom.visibility = if(isMy) View.GONE else View.VISIBLE

        // For example, if cached info is for user "a" but mUserId is "b", the cache is ignored and
        // the data is fetched again.
        if (mUserInfo != null) {
            if (mUserId == mUserInfo?.userId) {
                updateUi(mUserInfo!!, requireContext())
            } else {
                getUserInfo()
            }
        }

        if (mUserInfo == null) {
            // 获取用户信息
            getUserInfo()
        }
    }

    /**
     * A null result leaves the card showing only the nickname, with no error shown.
     */
    private fun getUserInfo() {
        launchWhenCreated {
            val info = LiveModel.requestAnchorOrUserInfo(mUserId)
            if (info != null) {
                mUserInfo = info
                updateUi(info, requireContext())
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setUserId(userId: String) {
        this.mUserId = userId
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    private val click: View.OnClickListener =  View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        // With an empty id every button does nothing, although the tap is still reported to
        // StatisticHelper.
        if (mUserId?.isEmpty() == true) return@OnClickListener
        when (it.id) {
            R.id.btn_anchor_fans -> {
                // 主播-粉丝
                if (isAnchor) {
                    ToastUtils.showSmallToast(getString(R.string.live_no_router_tip))
                    return@OnClickListener
                }
                EventBus.getDefault()
                    .post(BaseActionEvent("event_fans_list", mUserId))
                dismiss()
            }

            R.id.btn_home_page -> {
                // 主页
                if (isAnchor) {
                    ToastUtils.showSmallToast(getString(R.string.live_no_router_tip))
                    return@OnClickListener
                }
                EventBus.getDefault()
                    .post(BaseActionEvent("event_author", mUserId))
                dismiss()
            }

            R.id.btn_follow -> {
                // 关注
                followUser(mUserId)
            }
        }
    }

    /**
     * A null followStatus is treated as 0, meaning not followed.
     */
    fun showQuery(activity: FragmentActivity, userId: String, nickname: String ,isMy: Boolean, followStatus: Int? = 0) {
        this.isMy = isMy
        mUserId = userId
        mNickname = nickname
        this.followStatus = followStatus ?: 0
        showDialog(activity)
    }

    private fun updateUi(it: UserOrAnchorInfoBean, context: Context) {
        if (it.des.isNullOrEmpty())
            mLayout.tvUserDes.visibility = View.GONE
        else {
            mLayout.tvUserDes.text = it.des
            mLayout.tvUserDes.visibility = View.VISIBLE
        }
        mLayout.btnFollow.visibility = if (it.followStatus == 0) View.VISIBLE else View.GONE
        mLayout.layoutBottom.visibility = if(isMy) View.GONE else View.VISIBLE

        mLayout.tvLevel.text = it.level.toString()
        mLayout.tvNickname.text = it.nickname
        mLayout.tvAnchorFans.text = it.getConvertFansNumber()
        mLayout.tvUserId.text = String.format("ID: %s", it.hashId)
        mLayout.ivAvatar.loadAvatar(it.avatar)

        mLayout.ivLevel.loadImg(it.level_icon)

        mLayout.layoutLevel.background =
            GradientDrawable().apply {
                cornerRadius = UIUtils.dp2px(context, 7f).toFloat()
                // Each color string goes through Color.parseColor, which throws
                // IllegalArgumentException on a malformed value.
                colors = it.getLevelBgColors().map {
                    Color.parseColor(it)    
                }.toIntArray()
            }
            
        // The listener reads `it`, which is the same object as mUserInfo, so a successful
        // followUser setting followStatus to 1 unlocks private chat without a reload.
        mLayout.btnPrivateChat.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            if (it.followStatus == 0) {
                ToastUtils.show("Private chat after following")
                return@setOnClickListener
            }
            // The dismiss runs before the anchor check, so in anchor mode the dialog closes and
            // then the toast appears.
            dismiss()
            val bundle = bundleOf(
                "avatar" to it.avatar,
                "nick_name" to it.nickname,
                "conversationId" to mUserId
            )
            if (isAnchor) {
                ToastUtils.showSmallToast(getString(R.string.live_no_router_tip))
                return@setOnClickListener
            }
            EventBus.getDefault().post(BaseActionEvent("event_chat", bundle))
        }
    }


    private fun followUser(authorId: String) {
        lifecycleScope.launchWhenCreated {
            // The source argument is always "unknown".
            val isSuccess = AuthorModel.requestFollow(authorId, "unknown")
            // On failure the button stays visible and followStatus is left unchanged, so the user
            // can tap again.
            mLayout.btnFollow.visibility = if (isSuccess) View.GONE else View.VISIBLE
            if (isSuccess) {
                mUserInfo?.followStatus = 1
            }
        }
    }
}

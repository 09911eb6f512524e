/*
 * Chat privacy settings screen. It shows the stored choice of who may message the user and opens
 * PrivacyBottomDialogFragment with the three options to change it. It also opens the
 * blocked-accounts list in a fragment host. The shown choice is read from SpUtils under a key for
 * each user and read again whenever the dialog's callback fires.
 */
package com.branotia.shots.video.module.message.activity

import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivityChatPrivacyBinding
import com.branotia.shots.video.module.mine.fragment.BlackAccountFragment
import com.branotia.shots.video.module.mine.fragment.PrivacyBottomDialogFragment
import com.branotia.shots.video.util.Util
import com.quarenia.common.constants.AppConstants
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper

/**
 * 聊天隐私：谁可以给我发消息、拉黑列表
 */
class ChatPrivacyActivity : AppActivity() {

    private lateinit var mLayout: ActivityChatPrivacyBinding

    // The position of an option is the privacy type sent to the server
    private val privacyList = listOf("Everyone", "Friends", "No one")

    override fun getContentLayoutId(): Int = R.layout.activity_chat_privacy

    override fun getContentLayoutView(): View {
        mLayout = ActivityChatPrivacyBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        showPrivacy()
        mLayout.chatSettingPrivacy.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // The callback ignores its two arguments and reads the stored value again instead.
            PrivacyBottomDialogFragment.instance(privacyList) { _, _ ->
                showPrivacy()
            }.showDialog(this)
        }
        mLayout.chatSettingBlackAccount.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            Util.startFragment(this, BlackAccountFragment::class.java, isActionbar = true, isArrow = true, title = "Blocked accounts")
        }
    }

    /**
     * The choice is stored by PrivacyBottomDialogFragment once the server accepts it; 0 when none.
     */
    private fun showPrivacy() {
        // The key ends in the current user's uid, so each account keeps its own choice.
        val privacy = SpUtils.get(AppConstants.CHAT_PRIVACY + UserModel.getInstance().userUid, 0) as Int
        // Any stored index outside 0 to 2 falls back to the first option, "Everyone".
        mLayout.chatSettingPrivacy.setEndTitle(privacyList.getOrElse(privacy) { privacyList[0] })
    }

    override fun loadData() {
    }
}

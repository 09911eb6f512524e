/*
 * Settings screen for one chat conversation, whose id, avatar and nickname come from intent
 * extras. initView fills the header and restores the pin and mute switches from values stored
 * under a per-conversation key. loadData asks UserModel whether the contact is blocked and shows
 * or hides the block row. A single server call carries both the mute and pin flags, so changing
 * either switch re-sends the other flag as last saved. On success the new flag is saved and the
 * chat SDK conversation is updated; on a network error the switch is set back.
 */
package com.branotia.shots.video.module.message.activity

import android.view.View
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivityChatManagerBinding
import com.branotia.shots.video.module.mine.model.UserModel
import com.branotia.shots.video.network.api.ChatApiService
import com.branotia.shots.video.util.Util
import com.hyphenate.chat.EMClient
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.utils.launchWhenResumed
import org.greenrobot.eventbus.EventBus

class ChatManagerActivity : AppActivity() {

    private lateinit var mLayout: ActivityChatManagerBinding

    /**
     * Mirrors the server's block state. It stays false until loadData gets an answer and flips
     * only after a successful addOrRemoveBlock.
     */
    private var isBlock = false

    override fun getContentLayoutView(): View {
        mLayout = ActivityChatManagerBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun getContentLayoutId(): Int = 0

    /**
     * Read from the intent on every call and may be null. It is appended to the storage keys, so a
     * missing extra gives keys ending in the text null.
     */
    private fun getConversationId() = intent.getStringExtra("conversationId")


    override fun initView() {
        mLayout.chatSettingReport.visibility = View.GONE
        val avatar = intent.getStringExtra("avatar")
        GlideUtils.loadAvatar(avatar, mLayout.ivUserhead)
        mLayout.tvName.text = intent.getStringExtra("nickName")
        mLayout.toolbar.tvTitle.text = StringUtils.getString(R.string.message_details)

        // A stored 1 means on. The default of 0 leaves a conversation that was never toggled
        // unchecked.
        val isChatPinToTop = (SpUtils.get("SWITCH_CHAT_PIN_TO_TOP" + getConversationId(), 0) as Int) == 1
        mLayout.chatSettingPinToTop.setCheck(isChatPinToTop)
        val isChatMuteNotifications =
            (SpUtils.get("SWITCH_CHAT_MUTE_NOTIFICATIONS" + getConversationId(), 0) as Int) == 1
        mLayout.chatSettingNotifications.setCheck(isChatMuteNotifications)
        setClick()
    }

    private fun setClick() {
        mLayout.toolbar.ivBack.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        mLayout.constrainUserInfo.setOnClickListener {
            Util.startAuthorPage(context, getConversationId())
        }
        mLayout.chatSettingBlock.setOnClickListener {
            val conversationId = getConversationId()
            // Without a conversation id, the block click does nothing.
            conversationId ?: return@setOnClickListener
            // The dialog wording depends on the current state: the unblock prompt when already
            // blocked, otherwise the block prompt.
            val message = if (isBlock) {
                getString(R.string.tip_add_un_blacklist)
            } else {
                getString(R.string.tip_add_blacklist)
            }
            CommonDialogFragment.instance(
                content = message,
                confirmClick = {
                    launchWhenResumed {
                        // Requests the opposite of the current state. The !! relies on the null
                        // check above, made on the same intent extra.
                        val isSuccess =
                            UserModel.addOrRemoveBlock(getConversationId()!!, !isBlock, this@ChatManagerActivity)
                        if (isSuccess) {
                            // State and title change only when the call reports success, so a
                            // failed call leaves the row as it was.
                            isBlock = !isBlock
                            mLayout.chatSettingBlock.setTitle(if (isBlock) "Unblock" else "Block")
                        }
                    }
                }
            ).showDialog(this@ChatManagerActivity)

        }

        mLayout.chatSettingPinToTop.setSwitchChangedListener { _, isChecked ->
            val chatMuteNotifications =
                SpUtils.get("SWITCH_CHAT_MUTE_NOTIFICATIONS" + getConversationId(), 0) as Int
            // The mute value comes from storage, not from the other switch, so only a confirmed
            // mute setting goes out with the new pin value.
            setTop(chatMuteNotifications, if (isChecked) 1 else 0, isChecked)
        }
        mLayout.chatSettingNotifications.setSwitchChangedListener { _, isChecked ->
            val chatPinToTop = SpUtils.get("SWITCH_CHAT_PIN_TO_TOP" + getConversationId(), 0) as Int
            // Mirrors the pin listener. For example, turning mute on with pin stored as 1 sends
            // mute 1 and top 1.
            setNotDisturb(if (isChecked) 1 else 0, chatPinToTop, isChecked)
        }
    }

    override fun loadData() {
        if (getConversationId() != null) {
            launchWhenCreated {
                // A null result means the state is unknown. The row is then hidden so the user
                // cannot toggle from a wrong starting state.
                val isBlock = UserModel.isBlock(getConversationId()!!)
                if (isBlock != null) {
                    this@ChatManagerActivity.isBlock = isBlock
                    mLayout.chatSettingBlock.setTitle(if (isBlock) "Unblock" else "Block")
                    mLayout.chatSettingBlock.visibility = View.VISIBLE
                } else {
                    mLayout.chatSettingBlock.visibility = View.GONE
                }
            }
        } else {
            mLayout.chatSettingBlock.visibility = View.GONE
        }
    }

    private fun setNotDisturb(isMute: Int, isTop: Int, isChecked: Boolean) {
        NetWorkManager.create(ChatApiService::class.java)
            .setContactsMuteOrTop(isMute, isTop, getConversationId()!!)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse?>() {
                override fun doOnNext(responses: BaseResponse?) {
                    if (responses!!.isSuccess) {
                        // Saved only after success, so the pin listener always resends the last
                        // confirmed mute value.
                        SpUtils.put("SWITCH_CHAT_MUTE_NOTIFICATIONS" + getConversationId(), isMute)
                        if (isChecked) {
                            // clear unread
                            val conversation = EMClient.getInstance().chatManager()
                                .getConversation(getConversationId()) ?: null;
                            // If the SDK has no local conversation for this id, this returns from
                            // doOnNext and skips marking messages read.
                            conversation?: return
                            conversation.markAllMessagesAsRead();
                        }
                    } else {
                        // A response without success only shows a toast.
                        ToastUtils.showSmallToast(getString(R.string.report_fail))
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.set_mute_fail))
                    // Sets the mute switch back to its state before the tap.
                    mLayout.chatSettingNotifications.setCheck(!isChecked) //revert
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    private fun setTop(isMute: Int, isTop: Int, isChecked: Boolean) {
        NetWorkManager.create(ChatApiService::class.java)
            .setContactsMuteOrTop(isMute, isTop, getConversationId()!!)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse?>() {
                override fun doOnNext(responses: BaseResponse?) {
                    if (responses!!.isSuccess) {
                        SpUtils.put("SWITCH_CHAT_PIN_TO_TOP" + getConversationId(), isTop)
                        // Pinning stores the current time in milliseconds, as a string, in the
                        // conversation's ext field. Unpinning clears the field with null.
                        val extField = if (isChecked) System.currentTimeMillis().toString() else null
                        val conversation = EMClient.getInstance().chatManager()
                            .getConversation(getConversationId()) ?: null;
                        conversation?.setExtField(extField)
                        // Posts a plain string event so EventBus subscribers can refresh the chat
                        // list.
                        EventBus.getDefault().post("refresh_chat_list")
                    } else {
                        ToastUtils.showSmallToast(getString(R.string.report_fail))
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.set_mute_fail))
                    // Sets the pin switch back after a network error. This reuses the mute failure
                    // message.
                    mLayout.chatSettingPinToTop.setCheck(!isChecked)//revert
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

}

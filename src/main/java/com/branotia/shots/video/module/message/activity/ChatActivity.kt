/*
 * Hosts a chat screen that embeds the chat fragment for one conversation and sends outgoing custom
 * messages through ChatMessageHelper rather than through the chat client's own send. The launch
 * helpers wrap the conversation id, nickname and avatar in a bundle under the "conversation"
 * extra. initFragment reads that bundle into fields and hands the same bundle to the fragment as
 * its arguments. The EventBus handlers for text, voice, image and resend each build or fetch an
 * EMMessage, save it locally, and pass its JSON ext to sendMessageNet, which marks the message
 * SUCCESS or FAIL. Voice and image files are uploaded to OSS first, and the remote path ends up in
 * the ext.
 */
package com.branotia.shots.video.module.message.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.blankj.utilcode.util.GsonUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.listener.OnSendChatMessageCallback
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.util.ChatMessageHelper
import com.branotia.shots.video.util.Util
import com.donkingliang.imageselector.utils.ImageUtil
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.LogUtil
import com.quarenia.common.alioss.OSSUploadCallback
import com.quarenia.common.alioss.OssServiceManager
import com.quarenia.common.constants.StaticFinalValues
import com.quarenia.common.model.ReSendTextEvent
import com.quarenia.common.model.SendImageEvent
import com.quarenia.common.model.SendTextEvent
import com.quarenia.common.model.SendVoiceEvent
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatActivity : AppActivity() {
    /**
     * These fields are set once in initFragment from the launch bundle and are read by every send
     * handler. They stay null if the activity was started without that bundle.
     */
    private var conversationId: String? = null
    /**
     * Kept so that each send path can call sendMessageFinish after it saves a message or updates
     * its status.
     */
    private var myChatFragment: EaseChatFragment? = null
    private var avatar: String? = null
    private var nickName: String? = null

    companion object {
        /**
         * The keys must match the ones initFragment reads ("conversationId", "nick_name",
         * "avatar"). Null values are still put into the bundle.
         */
        fun launch(context: Context, conversationId: String?, nickname: String?, avatar: String?) {
            launch(
                context, bundleOf(
                    "conversationId" to conversationId,
                    "nick_name" to nickname,
                    "avatar" to avatar
                )
            )
        }

        fun launch(context: Context, bundle: Bundle?) {
            // A null bundle starts nothing and reports no error to the caller.
            if (bundle == null) {
                return
            }
            // The whole bundle is nested under the single "conversation" extra, which is why
            // initFragment reads it back with getBundleExtra.
            context.startActivity(
                Intent(
                    context,
                    ChatActivity::class.java
                ).putExtra("conversation", bundle)
            )

        }
    }

    override fun initView() {
        initFragment()


    }

    private fun initFragment() {
        val bundle =
            intent.getBundleExtra("conversation")
        conversationId = bundle?.getString("conversationId")
        avatar = bundle?.getString("avatar")

        nickName = bundle?.getString("nick_name")
        // With no nickname the title gets null text, which a TextView shows as empty.
        findViewById<TextView>(R.id.tvTitle).text = bundle?.getString("nick_name")
        myChatFragment =
            EaseChatFragment().apply {
                // The fragment gets the whole launch bundle as its arguments, so it sees the same
                // conversationId key this activity reads.
                arguments = bundle
            }
        supportFragmentManager.beginTransaction()
            .add(R.id.conversation_container, myChatFragment!!)
            .commit()
        myChatFragment?.setOnChatLayoutListener(object : OnChatLayoutListener {
            override fun onUserAvatarClick(username: String?) {
                Util.startAuthorPage(this@ChatActivity, username)
            }

            override fun onUserAvatarLongClick(username: String?) {

            }

            // Only CUSTOM messages whose params contain message_video_json open the player, as a
            // one-item list starting at index 0. Every branch returns false.
            override fun onBubbleClick(message: EMMessage?): Boolean {
                if (message != null) {
                    if (message.type == EMMessage.Type.CUSTOM) {
                        if (message.body != null && message.body is EMCustomMessageBody) {
                            val params = (message.body as EMCustomMessageBody).params
                            if (params != null) {
                                // Custom video messages carry the video info as JSON
                                if(params.containsKey("message_video_json")){
                                    val videoInfo = GsonUtils.fromJson(
                                        params["message_video_json"],
                                        UserVideoInfo::class.java
                                    )
                                    // If the JSON parses to null, the click does nothing.
                                    if(videoInfo!=null){
                                        val list = ArrayList<UserVideoInfo>()
                                        list.add(videoInfo)
                                        SmallVideoPlayerActivity.go2This(
                                            context,
                                            list,
                                            0,
                                            videoInfo.id,
                                            UserPageType.Empty,
                                            isFromChat = true
                                        )
                                    }

                                    return false
                                }


                            }
                        }
                        return false
                    }
                }
                return false
            }

            override fun onBubbleLongClick(v: View?, message: EMMessage?): Boolean {
                return false
            }

            override fun onChatError(code: Int, errorMsg: String?) {

            }

            override fun onChatExtendMenuItemClick(view: View?, itemId: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The more button forwards the fields as separate extras. The nickname key here is
        // "nickName", not the "nick_name" used in the launch bundle.
        findViewById<ImageView>(R.id.ivMore).run {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.ic_chat_more)
            setOnClickListener {
                StatisticHelper.viewOnClick(it)
                startActivity(
                    Intent(context, ChatManagerActivity::class.java)
                        .putExtra("conversationId", conversationId)
                        .putExtra("avatar", avatar)
                        .putExtra("nickName", nickName)
                )
            }

        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_chat

    override fun loadData() {

    }

    /**
     * Every finish, including the one from the back button, plays the fade animations.
     * overridePendingTransition has to come after super.finish to apply to this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendVoiceEvent(event: SendVoiceEvent) {
        // The voice message is saved as INPROGRESS before the upload starts. The return value of
        // createVoiceJson is not kept; after the upload, replaceAttribute works on the message
        // itself to put the OSS path under message_voice and returns the ext to send.
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        ChatMessageHelper.createVoiceJson(
            message,
            "VOICE",
            conversationId,
            avatar,
            nickName,
            event,
            ""
        )
        message.status = EMMessage.Status.INPROGRESS
        EMClient.getInstance().chatManager().saveMessage(message)
        myChatFragment?.sendMessageFinish()
        // event.url is the local audio file, uploaded with the "chat_audio" label.
        OssServiceManager.getInstance()
            .asyncUploadLocalFile(
                "chat_audio",
                event.url,
                object : OSSUploadCallback {
                    override fun onSuccess(
                        request: ResumableUploadRequest?,
                        oSSPath: String?
                    ) {

                        val voiceAttribute = EaseCommonUtils.replaceAttribute(
                            message,
                            "message_voice",
                            oSSPath
                        )
                        // A null ext ends here without sending and without changing the INPROGRESS
                        // status.
                        if (voiceAttribute == null) {
                            return
                        } else {
                            sendMessageNet(voiceAttribute, conversationId, message)

                        }

                    }

                    // A failed upload marks the saved message FAIL and updates it, so no network
                    // send is tried.
                    override fun onFailed(errorCode: String?, msg: String?) {
                        LogUtil.e("环信----语音---发送语音---------errorCode:$errorCode----message:$message")
                        message?.status = EMMessage.Status.FAIL
                        EMClient.getInstance().chatManager().updateMessage(message)
                        myChatFragment?.sendMessageFinish()
                    }

                    override fun onProgress(currentSize: Int, totalSize: Long) {
                    }
                })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendTextEvent(event: SendTextEvent) {
        // Text needs no upload. The ext JSON is built first, the raw text is also stored under
        // "content", and the message is saved before sendMessageNet runs.
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val json = ChatMessageHelper.createTxtAttributeJson(
            message,
            "TXT",
            conversationId,
            avatar,
            nickName,
            event.message
        )
        message.setAttribute("content", event.message)
        EMClient.getInstance().chatManager().saveMessage(message)
        myChatFragment?.sendMessageFinish()
        sendMessageNet(json, conversationId, message)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReSendTextEvent(event: ReSendTextEvent) {
        // The resend handler reuses the ext that sendMessageNet's onError stored under
        // message_resend_ext, so a message that never failed there passes the empty default.
        val message = EMClient.getInstance().chatManager().getMessage(event.msgId)
        val ext = message.getStringAttribute("message_resend_ext", "")
        LogUtil.d("环信------------发送---重新发送------message.ext:$ext")
        // The status goes back to INPROGRESS and is saved before the retry, so the fragment shows
        // the message as sending again.
        message.status = EMMessage.Status.INPROGRESS
        EMClient.getInstance().chatManager().saveMessage(message)
        myChatFragment?.sendMessageFinish()
        sendMessageNet(ext, conversationId, message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendImageEvent(event: SendImageEvent) {
        // The picked image is decoded with sampling bounded by 1280 by 720 and saved to the temp
        // image path. That copy is what gets uploaded, while the original event.localPath still
        // goes into the ext.
        val bitmap: Bitmap? = ImageUtil.decodeSampledBitmapFromFile(event.localPath, 1280, 720)
        val localPath: String = ImageUtil.saveImage(bitmap, StaticFinalValues.getTempImgPath(this))
        OssServiceManager.getInstance()
            .asyncUploadLocalFile("chat_image", localPath, object : OSSUploadCallback {
                // Unlike voice, the image message is created only after the upload succeeds, so
                // nothing appears in the chat while the upload runs.
                override fun onSuccess(request: ResumableUploadRequest?, oSSPath: String?) {
                    LogUtil.d("环信------------发送图片-------------oSSPath:$oSSPath")
                    val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
                    val json = ChatMessageHelper.createImageAttributeJson(
                        message,
                        "IMAGE",
                        conversationId,
                        avatar,
                        nickName,
                        event.localPath,
                        oSSPath
                    )
                    message.status = EMMessage.Status.INPROGRESS
                    EMClient.getInstance().chatManager().saveMessage(message)
                    myChatFragment?.sendMessageFinish()
                    sendMessageNet(json, conversationId, message)

                }

                // This failure path only logs, because no message has been created or saved yet.
                override fun onFailed(errorCode: String?, message: String?) {
                    LogUtil.e("环信------------发送图片---------errorCode:$errorCode----message:$message")
                }

                override fun onProgress(currentSize: Int, totalSize: Long) {}
            })
    }

    /**
     * This is the shared end of every send path: the message must already be saved locally, and
     * the callbacks only change its attributes and status. A null message makes both callbacks
     * return at once.
     */
    private fun sendMessageNet(ext: String, conversationId: String?, message: EMMessage?) {

        ChatMessageHelper.sendMessage(ext, conversationId, object : OnSendChatMessageCallback {
            override fun success() {
                if (message == null) return
                // An error text from an earlier failure is cleared on success, so a resent message
                // stops carrying it.
                val errorMsgExt = message.getStringAttribute("message_error_msg", "")
                if (errorMsgExt.isNotEmpty()) {
                    message.setAttribute("message_error_msg", "")
                }
                message.status = EMMessage.Status.SUCCESS
                EMClient.getInstance().chatManager().updateMessage(message)
                myChatFragment?.sendMessageFinish()
            }

            override fun onError(code: Int, msg: String) {
                if (message == null) return
                // Keep the latest ext so the message can be resent later
                val resendExt = message.getStringAttribute("message_resend_ext", "")
                // For example, the first failure stores the ext; if a resend of that same ext
                // fails again, the attribute is left as it is and not rewritten.
                if (resendExt != ext) {
                    LogUtil.e("环信--------发送--重新发送-----------存入最新ext:$ext")
                    message.setAttribute("message_resend_ext", ext)
                }

                // Code 120 stores msg on the message instead of showing it. Any other code shows a
                // toast and leaves message_error_msg unchanged.
                if (code == 120) {
                    message.setAttribute("message_error_msg", msg)
                } else {
                    ToastUtils.showSmallToast(msg)
                }
                // The FAIL status is written through updateMessage, and the fragment is then told,
                // so the failed state shows in the chat.
                message.status = EMMessage.Status.FAIL
                EMClient.getInstance().chatManager().updateMessage(message)
                myChatFragment?.sendMessageFinish()
            }

        })
    }
}

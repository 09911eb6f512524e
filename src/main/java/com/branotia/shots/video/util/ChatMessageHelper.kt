/*
 * Builds outgoing Hyphenate chat messages as custom "@message" bodies and sends their payload
 * through the app's chat API. Each builder fills one params map with the sender's avatar and name
 * from UserModel, the recipient's avatar and name, a chat type and one type-specific payload,
 * attaches it to the message and sets the conversation id as the target. The text, image and video
 * builders return that map as Gson JSON, which suits the ext argument of sendMessage, and
 * sendMessage reports success or failure through OnSendChatMessageCallback. getAvatar and
 * getNickName read string attributes, picking the other party's keys by the message's direction.
 */
package com.branotia.shots.video.util

import com.blankj.utilcode.util.GsonUtils
import com.branotia.shots.video.module.listener.OnSendChatMessageCallback
import com.branotia.shots.video.network.api.ChatApiService
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.LogUtil
import com.quarenia.common.model.SendVoiceEvent
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import org.json.JSONException
import org.json.JSONObject

object ChatMessageHelper {

    /**
     * Changes the message in place and returns nothing. Status is CREATE while the body, target
     * and local-file attribute are set, and INPROGRESS afterwards.
     */
    fun createVoiceJson(message: EMMessage, type: String, conversationId: String?, avatar: String?, nick_name: String?, event: SendVoiceEvent?, oSSPath: String?) {
        val msgBody = EMCustomMessageBody("@message")
        message.status = EMMessage.Status.CREATE
        val map = mutableMapOf<String, String?>()
        //发送人
        map["avatar_from"] = UserModel.getInstance().getUserAvatar()
        map["nick_name_from"] = UserModel.getInstance().getUserName()
        //接收人
        map["avatar_to"] = avatar
        map["nick_name_to"] = nick_name
        map["chat_type"] = type
        // With a null event, Kotlin's toString on a null receiver stores the text "null" rather
        // than a null value, and voiceLocal below is set to null.
        map["message_voice_length"] = event?.length.toString()
        map["message_voice"] = oSSPath
        msgBody.params = map
        message.addBody(msgBody)
        message.to = conversationId
        // The local recording path goes in a message attribute, while the params map carries only
        // the remote oSSPath.
        message.setAttribute("voiceLocal", event?.url)
        message.status = EMMessage.Status.INPROGRESS
    }

    /**
     * Leaves the status at CREATE. The remote ossPath goes into params and the local path into the
     * message_image_local attribute, and the returned JSON holds only the params map.
     */
    fun createImageAttributeJson(message: EMMessage, type: String, conversationId: String?, avatar: String?, nick_name: String?, local: String?, ossPath: String?): String {
        val msgBody = EMCustomMessageBody("@message")
        message.status = EMMessage.Status.CREATE
        val map = mutableMapOf<String, String?>()
        //发送人
        map["avatar_from"] = UserModel.getInstance().getUserAvatar()
        map["nick_name_from"] = UserModel.getInstance().getUserName()
        //接收人
        map["avatar_to"] = avatar
        map["nick_name_to"] = nick_name
        map["chat_type"] = type
        map["message_image"] = ossPath
        msgBody.params = map
        message.addBody(msgBody)
        message.setAttribute("message_image_local", local)
        message.to = conversationId
        val json = GsonUtils.toJson(map)
        LogUtil.e("环信------------发送文字---------map:" + json)
        return json
    }

    /**
     * 发送文字消息
     */
    fun createTxtAttributeJson(message: EMMessage, type: String, conversationId: String?, avatar: String?, nick_name: String?, content: String): String {
        // Unlike the voice and image builders, this one also adds push-notification attributes,
        // taking the raw content as the push text.
        val msgBody = EMCustomMessageBody("@message")
        message.status = EMMessage.Status.CREATE
        val map = mutableMapOf<String, String?>()
        //发送人
        map["avatar_from"] = UserModel.getInstance().getUserAvatar()
        map["nick_name_from"] = UserModel.getInstance().getUserName()
        //接收人
        map["avatar_to"] = avatar
        map["nick_name_to"] = nick_name
        map["chat_type"] = type
        map["message_content"] = content
        msgBody.params = map
        message.addBody(msgBody)
        // Runs after addBody, so the push attributes sit on a message that already carries its
        // custom body.
        addNotificationAttrs(message, content)

        message.to = conversationId
        val json = GsonUtils.toJson(map)
        LogUtil.e("环信------------发送文字---------map:" + json)
        return json
    }

    /**
     * 发送视频连接
     */
    fun createAttributeJson(message: EMMessage, type: EMMessage.Type, conversationId: String?, avatar: String?, nick_name: String?, videoInfo: String?): String {
        // Never sets the status. chat_type comes from the EMMessage.Type enum's toString, which is
        // the constant's name, not a caller-chosen string as in the other builders.
        val msgBody = EMCustomMessageBody("@message")
        val map = mutableMapOf<String, String?>()
        //发送人
        map["avatar_from"] = UserModel.getInstance().getUserAvatar()
        map["nick_name_from"] = UserModel.getInstance().getUserName()
        //接收人
        map["avatar_to"] = avatar
        map["nick_name_to"] = nick_name
        map["chat_type"] = type.toString()
        map["message_video_json"] = videoInfo
        msgBody.params = map
        message.addBody(msgBody)
        message.to = conversationId
        val json = GsonUtils.toJson(map)
        LogUtil.e("环信------------发送文字---------map:" + json)
        return json
    }

    /**
     * Adds the push payload under em_apns_ext and sets em_force_notification to true. An empty or
     * null user name becomes "New message", so em_push_name is never blank.
     */
    fun addNotificationAttrs(message: EMMessage, content: String) {
        val jsonObject = JSONObject()
        try {
            var nickName = UserModel.getInstance().getUserName()
            if (nickName.isNullOrEmpty())
                nickName = "New message"
            jsonObject.put("em_push_name", nickName)
            jsonObject.put("em_push_content", content)
            jsonObject.put("em_push_channel_id", "chat")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The JSONObject is attached even when a JSONException cut filling short, in which case it
        // holds only the keys put before the failure.
        message.setAttribute("em_apns_ext", jsonObject)
        message.setAttribute("em_force_notification", true)
    }


    /**
     * The !! on conversationId throws NullPointerException before any request is built when it is
     * null. A response whose isSuccess is false passes the server's code and msg to onError. A
     * transport failure reports -1 with an empty message and drops the Throwable.
     */
    fun sendMessage(ext: String, conversationId: String?, callback: OnSendChatMessageCallback) {
        NetWorkManager.create(ChatApiService::class.java)
                .sendMessage("users",
                        ext,
                        conversationId!!)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>() {

                    override fun doOnNext(bean: BaseResponse) {
                        LogUtil.e("环信--------发送-------------isSuccess:" + bean.isSuccess)
                        if (bean.isSuccess) {
                            callback.success()
                        } else {
                            callback.onError(bean.code, bean.msg)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        callback.onError(-1, "")
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * A sent message yields the recipient's avatar_to and a received one the sender's avatar_from.
     * A null message has a null direct(), so it takes the avatar_from branch.
     */
    fun getAvatar(lastMessage: EMMessage?): String? {
        return if (lastMessage?.direct() == EMMessage.Direct.SEND)
            EaseCommonUtils.getStringAttribute(lastMessage, "avatar_to")
        else
            EaseCommonUtils.getStringAttribute(lastMessage, "avatar_from")
    }

    /**
     * Same direction rule as getAvatar, applied to the nick_name_to and nick_name_from attributes.
     */
    fun getNickName(lastMessage: EMMessage?): String? {
        return if (lastMessage?.direct() == EMMessage.Direct.SEND)
            EaseCommonUtils.getStringAttribute(lastMessage, "nick_name_to")
        else
            EaseCommonUtils.getStringAttribute(lastMessage, "nick_name_from")
    }

}

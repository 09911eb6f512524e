/*
 * A singleton that forwards chat-room actions and listener registration to the SDK managers that
 * ChatHelper holds. Outgoing messages are built from a RoomMessage and sent to a room id with the
 * ChatRoom chat type. A text message carries the whole RoomMessage as JSON. A custom message
 * carries the event as its type and the same JSON under one params key. Listeners added here stay
 * registered until the matching remove method gets the same instance.
 */
package com.hyphenate.easeui.modules.chat.presenter

import com.hyphenate.EMChatRoomChangeListener
import com.hyphenate.EMMessageListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.model.RoomMessage
import com.hyphenate.easeui.utils.ChatHelper
import com.hyphenate.exceptions.HyphenateException
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聊天室相关操作及监听
 */
object ChatRoomPresenterImpl {

    /**
     * Keep a reference to the listener, because removeMessageChangeListener needs that same
     * instance to unregister it.
     */
    fun addMessageChangeListener(listener: EMMessageListener) {
        ChatHelper.chatManager.addMessageListener(listener)
    }

    fun removeMessageChangeListener(listener: EMMessageListener) {
        ChatHelper.chatManager.removeMessageListener(listener)
    }

    fun joinChatRoom(chatRoomId: String, callBack: EMValueCallBack<EMChatRoom?>) {
        ChatHelper.chatRoomManager.joinChatRoom(chatRoomId, callBack)
    }

    fun leaveChatRoom(roomId: String) {
        ChatHelper.chatRoomManager.leaveChatRoom(roomId)
    }

    fun getChatRoom(chatRoomId: String): EMChatRoom? {
        return ChatHelper.chatRoomManager.getChatRoom(chatRoomId)
    }

    fun getChatRoomTotalCount(chatRoomId: String): Int {
        // The room is looked up in the manager's cache, so an unknown or unfetched room gives 0
        // rather than null.
        return ChatHelper.chatRoomManager.getChatRoom(chatRoomId)?.memberCount ?: 0
    }

    /**
     * 文本消息
     * @param msg RoomMessage
     * @param toRoomId String
     */
    fun sendMessage(msg: RoomMessage, toRoomId: String) {
        val message = EMMessage.createTxtSendMessage(msg.content, UserModel.getInstance().userUid)
        // Setting to here replaces the recipient passed at creation, so the message goes to the
        // room.
        message.to = toRoomId
        message.chatType = EMMessage.ChatType.ChatRoom
        // The text body is replaced with the serialised RoomMessage, so receivers get JSON, not
        // msg.content on its own.
        val body = EMTextMessageBody(msg.toJson())
        message.body = body
        ChatHelper.chatManager.sendMessage(message)
    }

    /**
     * 自定义消息
     * @param msg RoomMessage
     * @param toRoomId String
     */
    fun sendCustomMessage(msg: RoomMessage, toRoomId: String) {
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        message.to = toRoomId
        message.chatType = EMMessage.ChatType.ChatRoom
        val body: EMCustomMessageBody = EMCustomMessageBody(msg.event)
        // Receivers must read the params entry and parse it as JSON to rebuild the RoomMessage.
        body.params = hashMapOf("params" to msg.toJson())
        message.body = body
        ChatHelper.chatManager.sendMessage(message)
    }

    fun addChatRoomChangeListener(listener: EMChatRoomChangeListener) {
        ChatHelper.chatRoomManager.addChatRoomChangeListener(listener)
    }

    fun removeChatRoomChangeListener(listener: EMChatRoomChangeListener) {
        ChatHelper.chatRoomManager.removeChatRoomListener(listener)
    }

    /**
     * Failures from the SDK call come back as exceptions to the calling coroutine; the annotation
     * declares this for Java callers.
     */
    @Throws(HyphenateException::class)
    suspend fun createChatRoom(
        roomName: String?,
        welcomeMessage: String? = "",
        roomDesc: String? = "",
        maxUserCount: Int = 5000,
        members: List<String>? = null
    ): EMChatRoom = withContext(Dispatchers.Default) {
        // The SDK takes the description before the welcome message, the reverse of this function's
        // parameter order.
        ChatHelper.chatRoomManager.createChatRoom(
            roomName, roomDesc, welcomeMessage, maxUserCount, members
        )
    }

    fun destroyChatRoom(chatRoomId: String) {
        // This runs asynchronously with no callback, so the caller is never told whether the room
        // was destroyed.
        ChatHelper.chatRoomManager.asyncDestroyChatRoom(chatRoomId, null)
    }

}

/*
 * Holds the chat, chat-room and group managers from EMClient. Each is fetched on first access and
 * reused after that.
 */
package com.hyphenate.easeui.utils

import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMChatRoomManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMGroupManager

/**
 * 消息处理
 */
object ChatHelper {

    val chatManager: EMChatManager by lazy { EMClient.getInstance().chatManager() }
    val chatRoomManager: EMChatRoomManager by lazy { EMClient.getInstance().chatroomManager() }
    val groupManager: EMGroupManager by lazy { EMClient.getInstance().groupManager() }

}

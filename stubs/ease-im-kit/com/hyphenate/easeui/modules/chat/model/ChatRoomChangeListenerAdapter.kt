// Replacement for the EaseUI kit's (io.hyphenate:ease-im-kit) ChatRoomChangeListenerAdapter.
package com.hyphenate.easeui.modules.chat.model

import com.hyphenate.EMChatRoomChangeListener

/**
 * Every callback is an empty body, so a subclass overrides only the chat room events it handles.
 */
abstract class ChatRoomChangeListenerAdapter : EMChatRoomChangeListener {

    override fun onMemberJoined(roomId: String?, participant: String?) {
    }

    override fun onMemberExited(roomId: String?, roomName: String?, participant: String?) {
    }

    override fun onRemovedFromChatRoom(reason: Int, roomId: String?, roomName: String?, participant: String?) {
    }

}

/*
 * Gives the message listener callbacks empty bodies, so a subclass overrides only the events it
 * needs and can be registered through ChatRoomPresenterImpl.addMessageChangeListener.
 */
package com.hyphenate.easeui.modules.chat.model

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMGroupReadAck
import com.hyphenate.chat.EMMessage

abstract class ChatMessageListenerAdapter : EMMessageListener {

    override fun onMessageReceived(messages: List<EMMessage?>?) {
    }

    override fun onCmdMessageReceived(messages: List<EMMessage?>?) {
    }

    override fun onMessageRead(messages: List<EMMessage?>?) {
    }

    override fun onGroupMessageRead(groupReadAcks: List<EMGroupReadAck?>?) {
    }

    override fun onReadAckForGroupMessageUpdated() {
    }

    override fun onMessageRecalled(messages: List<EMMessage?>?) {
    }

    override fun onMessageDelivered(messages: List<EMMessage?>?) {
    }

    /**
     * The change argument is untyped here, so an override has to cast it before use.
     */
    override fun onMessageChanged(emMessage: EMMessage?, change: Any?) {
    }

}

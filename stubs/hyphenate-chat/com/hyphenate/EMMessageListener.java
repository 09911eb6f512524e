// Replacement for the Hyphenate (EaseMob) IM SDK's EMMessageListener: message events of the chat manager.
package com.hyphenate;

import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks);

    void onReadAckForGroupMessageUpdated();

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}

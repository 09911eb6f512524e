// Replacement for the Hyphenate (EaseMob) IM SDK's EMConversation: the stored messages with one party or room.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private final Set<String> unread = new HashSet<>();
    private String extField = "";

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** Stores a message, or replaces the stored one with the same id; kept in time order. */
    synchronized void insert(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return;
            }
        }
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getMsgTime() > message.getMsgTime()) at--;
        messages.add(at, message);
        if (message.direct() == EMMessage.Direct.RECEIVE) unread.add(message.getMsgId());
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) return message;
        }
        return null;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread.size();
    }

    public synchronized void markAllMessagesAsRead() {
        unread.clear();
    }

    public String getExtField() {
        return extField;
    }

    /**
     * The ext field is kept only in memory here, whereas the SDK also saves it in its local
     * database.
     */
    public void setExtField(String extField) {
        this.extField = extField;
    }
}

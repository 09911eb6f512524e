// Replacement for the Hyphenate (EaseMob) IM SDK's EMChatManager: sends, stores and lists the messages of
// the logged-in user, in memory. There is no IM server: a sent message reaches the listeners of this client
// when it is addressed to this client's own user.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
        String me = EMClient.getInstance().getCurrentUser();
        if (message.getChatType() == EMMessage.ChatType.Chat && me != null && me.equals(message.getTo())) {
            EMMessage received = message.received();
            saveMessage(received);
            List<EMMessage> list = Collections.singletonList(received);
            for (EMMessageListener listener : listeners) listener.onMessageReceived(list);
        }
    }

    public void saveMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId(), true);
        if (conversation != null) conversation.insert(message);
    }

    public void updateMessage(EMMessage message) {
        saveMessage(message);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.find(msgId);
            if (message != null) return message;
        }
        return null;
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, false);
    }

    synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        if (id == null) return null;
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Conversations are kept in memory for the session, so they are loaded already. */
    public void loadAllConversations() {
    }

    synchronized void clear() {
        conversations.clear();
    }
}

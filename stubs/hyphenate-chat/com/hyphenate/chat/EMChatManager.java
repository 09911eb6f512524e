// Replacement for the Hyphenate (EaseMob) IM SDK's EMChatManager: sends, stores and lists the messages of
// the logged-in user, in memory. There is no IM server: this replacement plays it for the users of this
// process, keeping each user's conversations; a one-to-one message delivered to a user (deliver(), as the
// service hands it on) lands in their conversation with the sender and reaches the listeners of this
// client when it is addressed to this client's own user.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Each user's conversations, by user name; this client shows its own user's. */
    private final Map<String, Map<String, EMConversation>> users = new ConcurrentHashMap<>();
    /**
     * Only onMessageReceived is ever called here; the SDK also raises command, read, delivery and
     * recall events.
     */
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The status becomes SUCCESS at once and delivery runs in this thread; the SDK sends
     * asynchronously and reports through the message's status callback.
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
        if (message.getChatType() == EMMessage.ChatType.Chat || message.getChatType() == EMMessage.ChatType.ChatRoom) deliver(message);
    }

    /**
     * The service hands a one-to-one message on to its recipient (message.getTo()); a chat room's message to
     * the room, whose members other than the sender get it.
     */
    public void deliver(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(message.getTo());
            if (room == null) return;
            room.add(message);
            String me = EMClient.getInstance().getCurrentUser();
            if (me != null && !me.equals(message.getFrom()) && room.hasMember(me)) {
                List<EMMessage> list = Collections.singletonList(message.received());
                for (EMMessageListener listener : listeners) listener.onMessageReceived(list);
            }
            return;
        }
        EMMessage received = message.received();
        EMConversation conversation = conversation(conversationsOf(message.getTo()), received.conversationId());
        conversation.insert(received);
        if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            List<EMMessage> list = Collections.singletonList(received);
            for (EMMessageListener listener : listeners) listener.onMessageReceived(list);
        }
    }

    /** A user's conversations, by conversation id, as the service keeps them. */
    public Map<String, EMConversation> conversationsOf(String user) {
        return users.computeIfAbsent(String.valueOf(user), k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private Map<String, EMConversation> conversations() {
        return conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    public void saveMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId(), true);
        if (conversation != null) conversation.insert(message);
    }

    public void updateMessage(EMMessage message) {
        saveMessage(message);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations().values()) {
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
        Map<String, EMConversation> conversations = conversations();
        return createIfNotExists ? conversation(conversations, id) : conversations.get(id);
    }

    private static synchronized EMConversation conversation(Map<String, EMConversation> conversations, String id) {
        return conversations.computeIfAbsent(id, EMConversation::new);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /** Conversations are kept in memory for the session, so they are loaded already. */
    public void loadAllConversations() {
    }
}

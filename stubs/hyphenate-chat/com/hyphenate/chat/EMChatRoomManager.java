// Replacement for the Hyphenate (EaseMob) IM SDK's EMChatRoomManager: creates, joins, leaves and destroys
// chat rooms in memory. A room that the app's server named but nobody made here is made on first join.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new ConcurrentHashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Here description, welcomeMessage and maxUserCount are ignored and nothing is thrown, whereas
     * the SDK creates the room on its server and throws HyphenateException when that fails.
     */
    public EMChatRoom createChatRoom(String subject, String description, String welcomeMessage,
                                     int maxUserCount, List<String> members) {
        String owner = EMClient.getInstance().getCurrentUser();
        EMChatRoom room = new EMChatRoom(UUID.randomUUID().toString(), subject, owner);
        synchronized (room) {
            room.members.add(owner);
            if (members != null) room.members.addAll(members);
        }
        rooms.put(room.getId(), room);
        return room;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callBack) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            callBack.onError(201, "User is not logged in");
            return;
        }
        EMChatRoom room = rooms.computeIfAbsent(roomId, id -> new EMChatRoom(id, id, null));
        synchronized (room) {
            room.members.add(me);
        }
        // The callback runs on the caller's thread before joinChatRoom returns, whereas the SDK
        // calls back later from a thread of its own.
        callBack.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) return;
        synchronized (room) {
            room.members.remove(EMClient.getInstance().getCurrentUser());
        }
    }

    public EMChatRoom getChatRoom(String roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    public void asyncDestroyChatRoom(String roomId, EMCallBack callBack) {
        EMChatRoom room = rooms.remove(roomId);
        if (callBack == null) return;
        if (room != null) callBack.onSuccess();
        else callBack.onError(600, "Chat room does not exist");
    }

    /** The messages sent to the room, oldest first, as the service keeps them (none for an unknown room). */
    public List<EMMessage> messagesOf(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) return new java.util.ArrayList<>();
        synchronized (room) {
            return new java.util.ArrayList<>(room.messages);
        }
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}

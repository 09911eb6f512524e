// Replacement for the Hyphenate (EaseMob) IM SDK's EMChatRoom: a chat room with its owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMChatRoom {
    public enum EMChatRoomPermissionType {none, member, admin, owner}

    private final String id;
    private final String name;
    private final String owner;
    final Set<String> members = new LinkedHashSet<>();
    /** The messages sent to the room, as the service keeps them. */
    final List<EMMessage> messages = new ArrayList<>();

    EMChatRoom(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public synchronized boolean hasMember(String user) {
        return members.contains(user);
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    /** The logged-in user's role in this room. */
    public synchronized EMChatRoomPermissionType getChatRoomPermissionType() {
        String me = EMClient.getInstance().getCurrentUser();
        if (me != null && me.equals(owner)) return EMChatRoomPermissionType.owner;
        // Never gives admin, as no admins are kept here; the SDK reports room admins.
        return members.contains(me) ? EMChatRoomPermissionType.member : EMChatRoomPermissionType.none;
    }
}

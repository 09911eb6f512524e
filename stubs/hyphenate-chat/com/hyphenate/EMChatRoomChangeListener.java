// Replacement for the Hyphenate (EaseMob) IM SDK's EMChatRoomChangeListener: member events of chat rooms.
package com.hyphenate;

public interface EMChatRoomChangeListener {
    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);
}

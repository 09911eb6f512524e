/*
 * Callbacks a live room screen implements for room messaging events. Seat methods carry a seat
 * index, replies to applications and invitations carry a Long processId, and PK methods carry a
 * room id.
 */
package com.branotia.live.interfaces

/**
 * Callbacks for live room messages: chat, gifts, products, seats, PK, owner state and connection.
 */
interface RtmMessageListener {
    fun onRtmChannelMessageReceived(peerId: String?, nickname: String?, content: String?)
    fun onRtmGiftMessage(fromUserId: String?, fromUserName: String?, toUserId: String?, toUserName: String?, giftId: Int)
    /**
     * productId is non-null here and in onRtmProductStateChanged, unlike the nullable user fields
     * elsewhere.
     */
    fun onRtmProductPurchased(productId: String, count: Int)
    fun onRtmProductStateChanged(productId: String, state: Int)
    fun onRtmSeatApplied(userId: String?, userName: String?, index: Int)
    fun onRtmSeatInvited(userId: String?, userName: String?, index: Int)
    fun onRtmApplicationAccepted(processId: Long, userId: String?, userName: String?, index: Int)
    fun onRtmApplicationRejected(processId: Long, userId: String?, userName: String?, index: Int)
    fun onRtmInvitationAccepted(processId: Long, userId: String?, userName: String?, index: Int)
    fun onRtmInvitationRejected(processId: Long, userId: String?, userName: String?, index: Int)
    fun onRtmHostLeaveSeat(userId: String?, userName: String?, index: Int)
    fun onRtmPkAcceptedByTargetHost(userId: String?, userName: String?, roomId: String?)
    fun onRtmPkReceivedFromAnotherHost(userId: String?, userName: String?, roomId: String?)
    fun onRtmPkRejectedByTargetHost(userId: String?, userName: String?, roomId: String?)
    fun onRtmOwnerForceLeaveSeat(userId: String?, userName: String?, index: Int)
    /**
     * enableAudio and enableVideo are Int flags, not Booleans.
     */
    fun onRtmOwnerStateChanged(userId: String?, userName: String?, uid: Int, enableAudio: Int, enableVideo: Int)
    /**
     * Carries no parameters.
     */
    fun onRtmLeaveMessage()
    fun onRtmMemberCountUpdated(memberCount: Int)
    /**
     * The map may be null; its keys are String and its values Int.
     */
    fun onRtmPeersOnlineStatusChanged(map: MutableMap<String, Int>?)
    fun onRtmConnectionStateChanged(state: Int, reason: Int)
    /**
     * Carries no parameters.
     */
    fun onRtmTokenExpired()
}

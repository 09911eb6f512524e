/*
 * Declares the read-only event type and content that each room message exposes.
 */
package com.hyphenate.easeui.model

interface RoomMessage {
    /**
     * 消息类型
     */
    val event: String

    val content: String
}

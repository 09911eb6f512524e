/*
 * Represents a system room message; the factory builds one from text alone, always with type 0 and
 * event "system".
 */
package com.hyphenate.easeui.model

data class RoomMessageForSystem(
    val type: Int,//0-系统消息
    override val event: String,//  event :"消息类型"
    override val content: String//   content: "消息内容"
) : RoomMessage{
    companion object{
        fun createSystemChatMessage(content: String): RoomMessageForSystem {
            return RoomMessageForSystem(0,"system",content)
        }
    }
}

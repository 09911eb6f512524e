/*
 * Contract exposing a recipient's id, name, avatar, avatar frame, message text and integer read
 * flag.
 */
package com.quarenia.common.model

interface TypeMessage {
    fun getToUserId(): String
    fun getToName(): String
    fun getToAvatar(): String
    fun getToIsRead(): Int
    fun getToMessage(): String
    fun getToAvatarFrame(): String
}

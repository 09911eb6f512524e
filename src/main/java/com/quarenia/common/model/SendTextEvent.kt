package com.quarenia.common.model

/**
 * Carries the text that the user typed in a chat, to be sent to the open conversation.
 */
data class SendTextEvent(val message: String)

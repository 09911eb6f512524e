/*
 * Immutable event value pairing an integer length with a URL string.
 */
package com.quarenia.common.model

data class SendVoiceEvent(val length: Int, val url: String)

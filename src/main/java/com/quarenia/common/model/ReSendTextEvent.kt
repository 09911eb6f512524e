/*
 * Event value that names one message by msgId, its only field.
 */
package com.quarenia.common.model

data class ReSendTextEvent(val msgId: String)

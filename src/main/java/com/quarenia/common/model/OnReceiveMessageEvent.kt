/*
 * Immutable event value holding a single integer, num, compared by value.
 */
package com.quarenia.common.model

data class OnReceiveMessageEvent(val num: Int)

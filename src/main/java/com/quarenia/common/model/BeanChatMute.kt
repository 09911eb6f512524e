/*
 * Holds one chat target's disturb and top flags as integers.
 */
package com.quarenia.common.model

data class BeanChatMute (
    val target: Int,
    val disturb: Int,
    val top: Int
)

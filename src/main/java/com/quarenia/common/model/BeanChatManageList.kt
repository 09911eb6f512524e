/*
 * Wraps a nullable list of per-target chat settings, so callers must handle null.
 */
package com.quarenia.common.model

import java.util.ArrayList

data class BeanChatManageList (
    val chatSetList: ArrayList<BeanChatMute>?
)

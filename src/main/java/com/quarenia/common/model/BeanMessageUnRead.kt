package com.quarenia.common.model

/**
 * Unread counts per message kind, as the server reports them; UserModel keeps and posts the
 * current copy whenever one count changes.
 */
data class BeanMessageUnRead(
    var fansCount: Int = 0,
    var giftCount: Int = 0,
    var atCount: Int = 0,
    var commentCount: Int = 0,
    var presentCount: Int = 0
)

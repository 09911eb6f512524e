/*
 * Maps each user page kind to the display label held in type.
 */
package com.branotia.shots.video.module.mine.model

enum class UserPageType(val type: String) {
    Empty("Empty"),
    LIST_COLLECT("Liked"),
    LIST_HISTORY("History"),
    LIST_PRODUCT("Posts"),
    LIST_TOPIC("#Hashtags"),
    /**
     * This entry shares the label Posts with LIST_PRODUCT, so type alone can't tell the two apart.
     */
    LIST_PRODUCT_AUTHOR("Posts"),
    LIST_COLLECT_AUTHOR("Like"),
    LIST_HASH_TAG("Hashtag"),
    /**
     * The message tip entries carry Chinese labels, unlike the English entries above.
     */
    MSG_TIP_COMMENT("评论我的"),
    MSG_TIP_LIKE("赞我的"),
    MSG_TIP_AT("@我的");
}

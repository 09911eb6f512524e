package com.quarenia.common.network.model

/**
 * type holds display text and is not unique: LIST_PRODUCT and LIST_PRODUCT_AUTHOR both map to
 * "Posts", so look entries up by name.
 */
enum class UserPageType(val type: String) {

    Empty("Empty"),
    //收藏夹
    LIST_COLLECT("Liked"),
    //历史
    LIST_HISTORY("History"),
    //上传
    LIST_PRODUCT("Posts"),
    //话题
    LIST_TOPIC("#Hashtags"),
    //我创建的发布
    LIST_PRODUCT_AUTHOR("Posts"),
    //我创建的收藏
    LIST_COLLECT_AUTHOR("Like"),
    //查看话题
    LIST_HASH_TAG("Hashtag"),
    //查看评论
    MSG_TIP_COMMENT("评论我的"),
    //查看点赞
    MSG_TIP_LIKE("赞我的"),
    //查看@
    MSG_TIP_AT("@我的")
}

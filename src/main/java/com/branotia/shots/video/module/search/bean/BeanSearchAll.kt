package com.branotia.shots.video.module.search.bean

import com.branotia.shots.video.module.mine.model.UserVideoInfo

/**
 *@description: 综合搜索
 */
data class BeanSearchAll(
    val esTags: BeanSearchHashtag?,
    val esFamily: BeanSearchFamily?,
    val esMediaList: MutableList<UserVideoInfo>?,
    val usersEsList: MutableList<BeanSearchUsers>?
)

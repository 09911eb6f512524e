package com.branotia.shots.video.module.home.model

import com.branotia.shots.video.module.mine.model.UserPageType

/**
 * Description: 发送作者首页视频“加载更多”
 */
data class AuthorVideoLoadMoreEvent(val pageType: UserPageType)

package com.branotia.shots.video.module.home.model

/**
 * Description: 作者首页视频加载更多完成
 */
data class AuthorVideoLoadMoreCompleteEvent(val params: Byte)

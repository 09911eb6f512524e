package com.branotia.shots.video.module.hashtag.model

/**
 * 视频数据信息
 */
data class VideoInfo(val coverImage: String, val id: String, val url: String)

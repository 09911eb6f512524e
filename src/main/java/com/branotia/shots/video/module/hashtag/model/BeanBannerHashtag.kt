/*
 * Data class holding one hashtag banner's fields; linkContent may be null.
 */
package com.branotia.shots.video.module.hashtag.model

import com.quarenia.common.model.LinkContent

data class BeanBannerHashtag(
    val type: Int,
    val url: String,
    val playTime: Int,
    val image: String,
    val linkType: Int,
    val linkContent: LinkContent?
)

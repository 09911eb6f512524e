package com.pelvivel.share.entity

import com.umeng.socialize.media.UMImage

/**
 * What one share sends: title, description, link and picture, plus the video that the share
 * board's own buttons (copy url, delete, report...) act on. shareType picks the platform of a
 * single share: 2 WhatsApp, 3 Instagram.
 */
class ShareEntity(
    var title: String = "",
    var desc: String = "",
    var shareLink: String = "",
    var imgUrl: String = "",
    var videoId: String = "",
    var videoLink: String = "",
    var shareType: Int = 0,
    var shareImage: UMImage? = null
)

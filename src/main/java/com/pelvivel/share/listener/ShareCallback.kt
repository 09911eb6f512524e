package com.pelvivel.share.listener

import com.umeng.socialize.bean.SHARE_MEDIA

interface ShareCallback {
    /**
     * 自定义按钮的点击监听
     * @param clickType 点击类型
     * @param videoId 视频ID
     */
    fun onCustomButton(clickType: String, videoId: String, url: String)

    /**
     * Called with the platform that the share went to.
     */
    fun onSuccess(platform: SHARE_MEDIA)
}

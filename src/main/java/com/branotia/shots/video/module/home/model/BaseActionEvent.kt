package com.branotia.shots.video.module.home.model

/**
 * Description: 总的事件处理
 */
class BaseActionEvent(val action: String, val data: Any?, val args: Any? = null)

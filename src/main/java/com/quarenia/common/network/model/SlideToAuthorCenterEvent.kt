package com.quarenia.common.network.model

/**
 * 此事件 主页右滑事件
 */

data class SlideToAuthorCenterEvent(val currentPage: ToAuthorCenterPageType)

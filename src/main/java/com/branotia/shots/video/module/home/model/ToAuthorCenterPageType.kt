/*
 * Maps each home page source to the string it carries as its page type.
 */
package com.branotia.shots.video.module.home.model

enum class ToAuthorCenterPageType(val pageType: String) {

    HOME_LIST("recommend"),//首页推荐页面，下拉滑动到作者中心页面
    HOME_FOLLOW("Follow")//首页关注页面，下拉滑动到作者中心页面
}

/*
 * Announcement data; BaseConfig's default passes show 0 with a maintenance notice.
 */
package com.quarenia.common.model

data class BeanAnnouncement(
    var show: Int = 0, // 1 show; 0 hide;
    var title: String = "",
    var content: String = "",
    var button: String = "",
    var intercept: Int = 0,
)

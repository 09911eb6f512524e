/*
 * Event stating that the follow state for one id is now true or false.
 */
package com.branotia.shots.video.module.home.model

data class FollowStateNoticeEvent(val id: String, val isFollow: Boolean)

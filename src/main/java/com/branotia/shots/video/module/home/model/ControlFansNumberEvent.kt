/*
 * Event for a fans count going up or down for one author, with optional TextViews that may be
 * null.
 */
package com.branotia.shots.video.module.home.model

import android.widget.TextView

data class ControlFansNumberEvent(
    val isAdd: Boolean,
    val type: FriendTitleType,
    val authorId: String,
    val followView: TextView?,
    val fansView: TextView?
)

/*
 * Event with an add flag, FriendTitleType, author id and two nullable TextViews.
 */
package com.quarenia.common.network.model

import android.widget.TextView

data class ControlFansNumberEvent(
    val isAdd: Boolean,
    val type: FriendTitleType,
    val authorId: String,
    val followView: TextView?,
    val fansView: TextView?
)

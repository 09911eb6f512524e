/*
 * Immutable live statistics; @Parcelize generates the Parcelable code, so an instance can be put
 * into an Intent or Bundle.
 */
package com.branotia.live.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinishLiveBean(
    val liveTime: String,
    val diamonds: Int,
    val fansNumber: Int,
    val audienceTotal: Int,//观众人数
    val toSpeakTotal: Int,//发言人数
    val sendGiftTotal: Int//送礼人数
):Parcelable

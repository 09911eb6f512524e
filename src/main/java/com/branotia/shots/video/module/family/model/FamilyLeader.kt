/*
 * Parcelable leader record; isLeader is true when its userId equals the current user uid from the
 * UserModel singleton, read at each call.
 */
package com.branotia.shots.video.module.family.model

import android.os.Parcelable
import com.quarenia.common.model.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyLeader(
        val userId: String,
        val avatar: String?,
        val nickname: String?

) : Parcelable {

    fun isLeader(): Boolean {
        return userId == UserModel.getInstance().userUid
    }
}

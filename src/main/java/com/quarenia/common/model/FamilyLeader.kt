/*
 * Holds a family leader's id, avatar and nickname and parcels them as three strings in declaration
 * order. It also checks whether the leader is the current user. userId must be non-null when read
 * back.
 */
package com.quarenia.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 族长（房主）信息
 */
data class FamilyLeader(
    val userId: String,                   // 房主 ID
    val avatar: String?,                   // 房主头像
    val nickname: String?                  // 房主名字
) : Parcelable {
    // 判断是否是族长
    fun isLeader(): Boolean {
        // Compares the strings by value against the uid held by the UserModel singleton.
        return userId == UserModel.getInstance().getUserUid()
    }

    /**
     * Reads in writeToParcel's order, and a null userId throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(userId)
            writeString(avatar)
            writeString(nickname)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyLeader> {
            override fun createFromParcel(parcel: Parcel): FamilyLeader {
                return FamilyLeader(parcel)
            }

            override fun newArray(size: Int): Array<FamilyLeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries one user entry for a follow or fans list and lets it pass between Android components as
 * a Parcelable. Writing and reading a parcel follow one fixed field order, so the secondary
 * constructor must read exactly what writeToParcel writes. Derived properties split the level
 * color string and pass the count strings through Utils.getFormatExp.
 */
package com.quarenia.common.model

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.common.utils.Utils

data class BeanMyFollowOrMyFansList(
    var hashId: String = "",
    var userId: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var fans_number: String = "",
    var followStatus: String = "",
    var avatar_frame: String = "",
    var des: String? = "",
    var familyTag: Int = 0,
    var creator: Int = 0,
    var adminTag: Int = 0,
    var level: Int = 0,
    var level_icon: String? = "",
    var icon_color_range: String? = ""
) : Parcelable {

    /**
     * Null when icon_color_range is null; otherwise "a,b" gives ["a", "b"], and an empty string
     * gives a list with one empty element.
     */
    val levelBgColors: List<String>?
        get() = icon_color_range?.split(",")

    /**
     * Reads in the same order that writeToParcel writes. The first seven strings come from
     * non-null fields, so the !! assertions hold for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hashId)
        parcel.writeString(userId)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(fans_number)
        parcel.writeString(followStatus)
        parcel.writeString(avatar_frame)
        parcel.writeString(des)
        parcel.writeInt(familyTag)
        parcel.writeInt(creator)
        parcel.writeInt(adminTag)
        parcel.writeInt(level)
        parcel.writeString(level_icon)
        parcel.writeString(icon_color_range)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeanMyFollowOrMyFansList> {
        override fun createFromParcel(parcel: Parcel): BeanMyFollowOrMyFansList {
            return BeanMyFollowOrMyFansList(parcel)
        }

        override fun newArray(size: Int): Array<BeanMyFollowOrMyFansList?> {
            return arrayOfNulls(size)
        }
    }
    val convertFansNumber: String
        get() = Utils.getFormatExp(fans_number)
    /**
     * Passes followStatus through the same helper that convertFansNumber uses.
     */
    val convertFollowNumber: String
        get() = Utils.getFormatExp(followStatus)
}

/*
 * Describes a background choice with lock, level and usage flags that can travel through an
 * Android Parcel. writeToParcel writes the eight fields in constructor order, and CREATOR reads
 * them back in that same order, so reordering either side corrupts decoding.
 */
package com.branotia.shots.video.module.mine.model

import android.os.Parcel
import android.os.Parcelable

data class BeanPersonalBg(
    var id: String = "",
    var lock: Int = 1,
    var pic: String = "0",
    var level: Int = 0,
    var name: String,
    var use: Int = 0,
    var level_icon: String = "",
    var icon_color_range: String = ""
) : Parcelable {

    /**
     * For example, "a,b" yields ["a","b"], while an empty range yields a one-element list holding
     * an empty string.
     */
    fun getLevelBgColors(): List<String> {
        return icon_color_range.split(",")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(lock)
        parcel.writeString(pic)
        parcel.writeInt(level)
        parcel.writeString(name)
        parcel.writeInt(use)
        parcel.writeString(level_icon)
        parcel.writeString(icon_color_range)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeanPersonalBg> {
        override fun createFromParcel(parcel: Parcel): BeanPersonalBg {
            // The !! throws only if a parcel holds a null string, which writeToParcel never writes
            // because every field is non-null.
            return BeanPersonalBg(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BeanPersonalBg?> {
            return arrayOfNulls(size)
        }
    }


}

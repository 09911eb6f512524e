/*
 * Holds the do-not-disturb switch (1 means on) with its start and end times, and lets it travel
 * through an Android Parcel by writing and reading its three fields in one fixed order.
 */
package com.branotia.shots.video.module.mine.model

import android.os.Parcel
import android.os.Parcelable

data class DataNotDisturb(
    var notDisturb: Int,//免打扰 0、关闭 1、打开
    var notDisturbStartTime: Long,//免打扰开始时间
    var notDisturbEndTime: Long//免打扰结束时间
) : Parcelable {
    fun getStatus():String{
        return if (notDisturb == 1) "ON" else "OFF"
    }
    companion object CREATOR : Parcelable.Creator<DataNotDisturb> {
        /**
         * Reads the fields in the order writeToParcel writes them, an Int then two Longs; any
         * change to one side alone would mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel): DataNotDisturb {
            return DataNotDisturb(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DataNotDisturb?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notDisturb)
        parcel.writeLong(notDisturbStartTime)
        parcel.writeLong(notDisturbEndTime)
    }

}

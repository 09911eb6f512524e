/*
 * Passes a source page and live id between Android components as a Parcelable, which is rebuilt
 * through CREATOR.
 */
package com.branotia.live.model

import android.os.Parcel
import android.os.Parcelable

data class LocalBean(var fromPage: String, var liveId: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fromPage)
        out.writeString(liveId)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalBean> {
            override fun createFromParcel(parcel: Parcel): LocalBean {
                // Reads the fields in the order writeToParcel wrote them; a null read fails the
                // non-null assertion.
                return LocalBean(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LocalBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

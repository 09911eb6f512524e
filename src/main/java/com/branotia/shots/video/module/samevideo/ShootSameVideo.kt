/*
 * Carries a video's id, URL and optional cache path between Android components as a Parcelable,
 * read back in the order writeToParcel writes them.
 */
package com.branotia.shots.video.module.samevideo

import android.os.Parcel
import android.os.Parcelable

data class ShootSameVideo(val videoId: String,val videoUrl: String,val videoCachePath: String? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<ShootSameVideo> {
        override fun createFromParcel(parcel: Parcel): ShootSameVideo {
            // The !! asserts throw if the id or URL was written as null.
            return ShootSameVideo(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ShootSameVideo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoUrl)
        parcel.writeString(videoCachePath)
    }
}

/*
 * Holds one video work's display data and lets it be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in exactly that order, so adding or reordering a field
 * means changing both places together.
 */
package com.branotia.shots.video.module.mine.model

import android.os.Parcel
import android.os.Parcelable

data class BeanOrder(
    var actionStatus: Int = 0, // 是否关注
    var id: String = "", // 作品id
    var mid: String = "", // 用户id
    var title: String = "", // 标题
    var url: String = "", // 视频
    var coverImage: String = "", // 封面
    var watchedNum: Int = 0, // 播放量
    var likeNum: Int = 0, // 点赞数
    var commentNum: Int? = null, // 评论数
    var followNum: String? = "", // 粉丝数
    var releaseTime: String = "", // 上传时间
    var nickname: String = "",
    var isHot: Int = 0,
    var empty: Boolean = false
) : Parcelable {
    /**
     * The strings read with !! throw if a null was written for them; only followNum is read as
     * nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        // a presence flag precedes the optional comment count
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionStatus)
        parcel.writeString(id)
        parcel.writeString(mid)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(coverImage)
        parcel.writeInt(watchedNum)
        parcel.writeInt(likeNum)
        // commentNum is written with a 0/1 presence flag first, so 12 is written as 1 then 12, and
        // null as a single 0.
        if (commentNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentNum!!)
        }
        parcel.writeString(followNum)
        parcel.writeString(releaseTime)
        parcel.writeString(nickname)
        parcel.writeInt(isHot)
        // The Boolean empty is written as 1 or 0 and restored by testing for non-zero.
        parcel.writeInt(if (empty) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeanOrder> {
        override fun createFromParcel(parcel: Parcel): BeanOrder {
            return BeanOrder(parcel)
        }

        /**
         * Returns an array of size slots, all null.
         */
        override fun newArray(size: Int): Array<BeanOrder?> {
            return arrayOfNulls(size)
        }
    }
}

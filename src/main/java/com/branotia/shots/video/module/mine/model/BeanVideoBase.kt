/*
 * Carries a video's id, title, nickname, cover image and url, built from a BeanOrder or a
 * UserVideoInfo and passed between Android components as a Parcelable. writeToParcel and CREATOR
 * must keep the same order of fields.
 */
package com.branotia.shots.video.module.mine.model

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo

/**作品--视频基本信息
 */

data class BeanVideoBase(var id:String,var title:String,var nickname:String,var coverImage:String?,var url:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(nickname)
        out.writeString(coverImage)
        out.writeString(url)
    }
    companion object {
        /**
         * With isSelf true, the default, the nickname is the current UserModel user's userName
         * instead of the order's; the id comes from beanOrder.mid.
         */
        fun format(beanOrder: BeanOrder,isSelf:Boolean=true):BeanVideoBase{

            return BeanVideoBase(beanOrder.mid,beanOrder.title,
                    if(isSelf) UserModel.getInstance().userName else beanOrder.nickname, beanOrder.coverImage, beanOrder.url)
        }
        fun format(videoInfo: UserVideoInfo):BeanVideoBase{
            return BeanVideoBase(videoInfo.id,videoInfo.title, videoInfo.nickname,videoInfo.coverImage,videoInfo.url)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BeanVideoBase> = object : Parcelable.Creator<BeanVideoBase> {
            override fun createFromParcel(source: Parcel): BeanVideoBase {
                // Reads the strings back in the order writeToParcel wrote them; only coverImage
                // may come back null, and a null in any other field throws through !!.
                return BeanVideoBase(source.readString()!!, source.readString()!!,source.readString()!!, source.readString(),source.readString()!!)
            }

            override fun newArray(size: Int): Array<BeanVideoBase?> {
                return arrayOfNulls(size)
            }
        }
    }

}

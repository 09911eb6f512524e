/*
 * Holds one family's profile, membership, level and experience data, and passes it between Android
 * components as a Parcelable. The private Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must be changed together. The nullable medias and leader
 * are each preceded by a 0/1 presence flag. getJoinStatus derives a label from join and signIn,
 * and updateJoinStatus toggles join in place.
 */
package com.quarenia.common.model

import android.os.Parcel
import android.os.Parcelable
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.R
import com.quarenia.common.utils.StringUtils

data class FamilyBean(
    var id: String,                  // 家族ID
    var photoProfile: String,        // 家族头像
    var familyName: String,          // 家族名字
    var introduce: String,           // 家族简介
    var level: Int,                  // 家族等级
    var memberNums: Int,             // 家族成员数量
    var join: Int,                   // 是否加入家族 1：已加入 0: 无
    var coverFrame: String?,          // 封面相框
    var status: Int,                 // 家族状态
    var editStatus: Int,             // 编辑状态
    var createdAt: String?,            // 家族的创建时间
    var medias: ArrayList<UserVideoInfo>?,  // 家族视频
    var leader: FamilyLeader?,          // 族长（房主）信息
    var selected: Int = 0,           // 是否是选中的视频 0 不是，1 是
    var familyLevel: Int,            // 家族等级
    var familyLevelIcon: String?,     // 家族等级图标链接
    var signIn: Int,                 // 是否签到
    var had_exp: Long,               // 当前经验
    var all_exp: Long,               // 总经验
    var type: Int,                   // 类型
    var adminTag: Int,               // 是否有编辑家族资料权限 0 没有，1 有
    var mute: Int                    // 是否有开启视频权限 0 没有，1 有
) : Parcelable {


    /**
     * Chooses join_text while join is 0, whatever signIn holds; otherwise check_in when signIn is
     * 0, else checked_in. For example, join=1 and signIn=0 gives check_in.
     */
    fun getJoinStatus(): String {
        return StringUtils.getString(
            if (join == 0) {
                R.string.join_text
            } else if (signIn == 0) {
                R.string.check_in
            } else {
                R.string.checked_in
            }
        )
    }

    // 切换加入状态
    fun updateJoinStatus() {
        // Only 1 becomes 0; any other value, such as 0 or 2, becomes 1.
        join = if (join == 1) 0 else 1
    }

    /**
     * The first four strings are asserted non-null with !!, so a parcel holding null there throws
     * on read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() ==0) null else ArrayList<UserVideoInfo>().apply {
            // The count follows a presence flag of 1, and each element is then read consecutively
            // by UserVideoInfo's CREATOR.
            val size = parcel.readInt()
            for (i in 0 until size){
                add(UserVideoInfo.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() ==0) null else FamilyLeader.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(photoProfile)
            writeString(familyName)
            writeString(introduce)
            writeInt(level)
            writeInt(memberNums)
            writeInt(join)
            writeString(coverFrame)
            writeInt(status)
            writeInt(editStatus)
            writeString(createdAt)
            // A null list writes 0, and a list writes 1, its size and then each element; two
            // videos give 1, 2, video, video. An empty list writes 1, 0 and reads back as an empty
            // list, not null.
            if (medias == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(medias!!.size)
                medias!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // Uses the same presence-flag scheme as medias, so the reader knows whether leader
            // data follows.
            if (leader == null){
                writeInt(0)
            }else{
                writeInt(1)
                leader!!.writeToParcel(this, flags)
            }
            writeInt(selected)
            writeInt(familyLevel)
            writeString(familyLevelIcon)
            writeInt(signIn)
            writeLong(had_exp)
            writeLong(all_exp)
            writeInt(type)
            writeInt(adminTag)
            writeInt(mute)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyBean> {
            override fun createFromParcel(parcel: Parcel): FamilyBean {
                return FamilyBean(parcel)
            }

            override fun newArray(size: Int): Array<FamilyBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

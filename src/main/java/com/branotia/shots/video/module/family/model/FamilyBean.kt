/*
 * Holds one family as a Parcelable record whose join and sign-in flags pick its action label;
 * updateJoinStatus flips the join flag, so later getJoinStatus calls show the new label.
 */
package com.branotia.shots.video.module.family.model

import android.os.Parcelable
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.utils.StringUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyBean(
        var id: String,
        var photoProfile: String,
        var familyName: String,
        var introduce: String,
        var level: Int,
        var memberNums: Int,
        var join: Int,
        var coverFrame: String?,
        var status: Int,
        var editStatus: Int,
        var createdAt: String?,
        var medias: ArrayList<UserVideoInfo>?,
        var leader: FamilyLeader?,
        var selected: Int = 0,
        var familyLevel : Int, // 家族等级
        var familyLevelIcon : String?, // 家族等级图标
        var signIn : Int, // 是否签到 1=已签到 0=未签到
        var had_exp : Long, // 已获得经验值
        var all_exp : Long // 当前等级所需经验值
) : Parcelable {

    /**
     * Join is tested first: join 0 gives the join label whatever signIn holds, a nonzero join with
     * signIn 0 gives check-in, and any other signIn gives checked-in.
     */
    fun getJoinStatus(): String {
        return when {
            join == 0 -> StringUtils.getString(R.string.join_text)
            signIn == 0 -> StringUtils.getString(R.string.check_in)
            else -> StringUtils.getString(R.string.checked_in)
        }
    }

    fun updateJoinStatus() {
        // Any value other than 1, such as 2, becomes 1.
        join = if (join == 1) 0 else 1
    }
}

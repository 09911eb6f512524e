/*
 * Holds a friend's profile for the IUser interface. Identity fields are fixed, while the fans
 * count and follow status stay mutable so follow actions can change them on this same object.
 */
package com.branotia.shots.video.module.home.model

import com.branotia.shots.video.module.mine.impl.IUser
import com.quarenia.common.utils.Utils

data class BeanFriendInfo(override val hashId: String, override val userId: String,
                          override val avatar: String, override val nickname: String,
                          private val avatar_frame: String,
                          private var fans_number: Int, private var followStatus: Int,
                          val des: String?) : IUser {

    /**
     * Plus and minus each move the count by one with no bounds check, so minus at zero gives -1.
     */
    override fun fansNumPlus() {
        fans_number++
    }

    override fun fansNumMinus() {
        fans_number--
    }

    override fun getFansNum(): Int {
        return fans_number
    }

    override fun getFollowStatus(): Int {
        return followStatus
    }

    override fun getAvatarFrame(): String {
        return avatar_frame
    }

    /**
     * The display text is computed from the current count on each call, so it reflects any earlier
     * plus or minus.
     */
    override fun convertFansNumber(): String? {
        return Utils.getFormatExp(fans_number)
    }

    override fun setFollowStatus(followStatus: Int) {
        this.followStatus = followStatus
    }
}

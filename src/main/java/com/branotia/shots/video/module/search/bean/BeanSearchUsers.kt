/*
 * Holds one user search result and implements IUser, so follow handling can change its follow
 * status and fan count in place and read the count back formatted.
 */
package com.branotia.shots.video.module.search.bean

import com.branotia.shots.video.module.mine.impl.IUser
import com.quarenia.common.utils.Utils

data class BeanSearchUsers(
    override val hashId: String,
    override val avatar: String?,
    override val userId: String,
    override val nickname: String,
    private val avatarFrame: String?,
    private var status: Int,
    private var fansNumber: Int
) : IUser {

    /**
     * Changes only this local count, with no bounds check in either direction.
     */
    override fun fansNumPlus() {
        fansNumber++
    }

    override fun fansNumMinus() {
        fansNumber--
    }

    override fun getFansNum(): Int {
        return fansNumber
    }

    override fun getFollowStatus(): Int {
        return status
    }

    override fun getAvatarFrame(): String? {
        return avatarFrame
    }

    /**
     * Formats the current count, so it includes every plus or minus call made since loading.
     */
    override fun convertFansNumber(): String {
        return Utils.getFormatExp(fansNumber)
    }

    override fun setFollowStatus(followStatus: Int) {
        this.status = followStatus
    }
}

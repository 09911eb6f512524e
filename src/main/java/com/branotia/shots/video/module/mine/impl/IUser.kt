/*
 * Describes a user with avatar, identifiers, nickname, a fan count that can be incremented or
 * decremented, and an integer follow status.
 */
package com.branotia.shots.video.module.mine.impl

interface IUser {
    val avatar: String?
    fun getAvatarFrame(): String?
    val hashId: String
    val userId: String
    val nickname: String
    fun getFansNum(): Int
    fun convertFansNumber(): String?
    fun fansNumPlus()
    fun fansNumMinus()
    fun getFollowStatus(): Int
    fun setFollowStatus(followStatus: Int)
}

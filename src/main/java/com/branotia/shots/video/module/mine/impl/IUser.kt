package com.branotia.shots.video.module.mine.impl

/**
 * Follow status can be changed; fan counts change only through plus and minus.
 */
interface IUser {
    fun getAvatar(): String?
    fun getAvatarFrame(): String?
    fun getHashId(): String
    fun getUserId(): String
    fun getNickname(): String
    fun getFansNum(): Int
    fun convertFansNumber(): String
    fun fansNumPlus()
    fun fansNumMinus()
    var followStatus: Int
}

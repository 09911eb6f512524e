/*
 * Holds an author's profile with counts as strings, built from either an author-info or a
 * friend-info source. Each secondary constructor first calls the all-default form, then overwrites
 * the fields its source supplies, so invite_coins and created_at keep their defaults.
 */
package com.branotia.shots.video.module.home.model

data class BeanBaseAuthor(var nickname: String = "", var avatar: String = "", var userId: String = "",
                          var avatar_frame: String = "", var follow_number: String = "", var fans_number: String = ""
    , var followStatus: Int = 0, var des: String? = "", var invite_coins: String? = "", var created_at: String? = "") {

    constructor(data: BeanAuthorInfo) : this() {
        nickname = data.nickname
        // A null avatar becomes an empty string, matching the default.
        avatar = data.avatar ?: ""
        userId = data.authorID
        avatar_frame = data.avatar_frame
        follow_number = data.follow_number
        fans_number = data.fans_number
        followStatus = data.followStatus
        des = data.des
    }

    constructor(data: BeanFriendInfo) : this() {
        nickname = data.nickname
        avatar = data.avatar
        userId = data.userId
        avatar_frame = data.getAvatarFrame()
        // The integer count is turned into plain digits here, with no display formatting.
        fans_number = data.getFansNum().toString()
        follow_number = data.getFansNum().toString()
        followStatus = data.getFollowStatus()
        des = data.des
    }
}

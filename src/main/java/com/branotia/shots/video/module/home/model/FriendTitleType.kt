/*
 * Enumerates friend-list title kinds, each holding the English label text in titleType.
 */
package com.branotia.shots.video.module.home.model

enum class FriendTitleType(val titleType: String) {
    Empty("Empty"),
    MyFans("Followers"),
    MyLikes("Likes"),
    MyFollow("Following"),
    TaFans("Ta Fans"),
    TaFollow("Ta Followed"),
    TaAuthorHomePage("Ta Page");
}

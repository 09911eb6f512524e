/*
 * Enum whose constants each carry a fixed display string in titleType.
 */
package com.quarenia.common.network.model

enum class FriendTitleType(val titleType: String) {

    Empty("Empty"),
    MyFans("Followers"),
    MyFollow("Following"),
    TaFans("Ta Fans"),
    TaFollow("Ta Followed"),
    SearchUser("Search User"),
    TaAuthorHomePage("Ta Page")

}

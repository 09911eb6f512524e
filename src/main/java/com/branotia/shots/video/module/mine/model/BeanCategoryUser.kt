/*
 * Category holding its id, name and users; the outer class is not an adapter entity, but the
 * nested User is one, with itemType choosing its view type.
 */
package com.branotia.shots.video.module.mine.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BeanCategoryUser(var category_id: String, var category_name: String, var users: List<User>) {

    data class User(var avatar: String = "",
                         var des: String? = "",
                         var fans_number: Int = 0,
                         var id: Int = 0,
                         var nickname: String = "",
                         var selected: Boolean = false,
                         override var itemType: Int = 0): MultiItemEntity {

        /**
         * Builds a User with only nickname and itemType set, leaving the other fields at their
         * defaults.
         */
        constructor(nickname: String, itemType: Int) : this() {
            this.nickname = nickname
            this.itemType = itemType
        }
    }
}

/*
 * Holds a BeanMyFollowOrMyFansList list with count, maxCount and a reassignable ownerId.
 */
package com.quarenia.common.model

data class FamilyAdminBean(
    val list: List<BeanMyFollowOrMyFansList>,
    var ownerId: String,
    val count: Int,
    val maxCount:Int
)

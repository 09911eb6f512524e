/*
 * Pairs a list of FamilyBean entries with a separate total count.
 */
package com.quarenia.common.model

data class MyFamilyBean(
    val total: Int, val list: List<FamilyBean>
)

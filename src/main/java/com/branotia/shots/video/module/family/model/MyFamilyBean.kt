/*
 * Holds a total count and a FamilyBean list; nothing here ties total to the list's size.
 */
package com.branotia.shots.video.module.family.model

data class MyFamilyBean (

    val total :Int,
    val list: List<FamilyBean>
)

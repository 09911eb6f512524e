/*
 * Groups a list of FamilyBean entries under a single title string.
 */
package com.quarenia.common.model

data class HashTagFamilyBean(val title:String,val list:List<FamilyBean>)

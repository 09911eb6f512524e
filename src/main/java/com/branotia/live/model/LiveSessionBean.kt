/*
 * Groups session rows under one date; copy() shares the same mutable list.
 */
package com.branotia.live.model

import java.util.ArrayList

data class LiveSessionBean(
    val sessionDate: String,
    val sessionInfoList: ArrayList<ItemBeanLiveSession>,
)

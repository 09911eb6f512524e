/*
 * Groups bill entries under one date string for a monthly list.
 */
package com.branotia.shots.video.module.mine.model

data class BeanBillMonth(
    val date: String,
    val list: List<BeanBill>
)

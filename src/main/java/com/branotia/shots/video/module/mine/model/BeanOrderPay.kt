/*
 * Holds the order fields for a payment and turns them into a Paytm SDK order.
 */
package com.branotia.shots.video.module.mine.model

import com.paytm.pgsdk.PaytmOrder

data class BeanOrderPay(
    val orderId: String,
    val mid: String,
    val txnToken: String,
    val amount: String,
    val callbackUrl: String
) {
    /**
     * Passes the five fields, in declared order, to the PaytmOrder constructor on each call.
     */
    fun getPaytmOrder() = PaytmOrder(orderId, mid, txnToken, amount, callbackUrl)
}

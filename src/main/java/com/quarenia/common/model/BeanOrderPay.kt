/*
 * Holds the fields of a Paytm payment order and hands them to the Paytm SDK.
 */
package com.quarenia.common.model

import com.paytm.pgsdk.PaytmOrder

data class BeanOrderPay(
        val orderId: String,
        val mid: String,
        val txnToken: String,
        val amount: String,
        val callbackUrl: String
) {
    /**
     * Each read builds a new PaytmOrder from the five fields, in constructor order.
     */
    val paytmOrder: PaytmOrder
        get() = PaytmOrder(orderId, mid, txnToken, amount, callbackUrl);
}

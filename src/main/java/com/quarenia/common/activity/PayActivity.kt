/*
 * Runs a top-up purchase. It reads a coin count from the launching intent and shows a recharge
 * dialog. When a sku is picked, it asks GlobalModel for a Paytm order inside a lifecycle
 * coroutine. A non-null order goes to the Paytm TransactionManager with request code 9987, and
 * that callback's methods just log. The outcome comes back through onActivityResult: a TXN_SUCCESS
 * status in the response JSON shows a toast and posts an update_coin event before the activity
 * finishes.
 */
package com.quarenia.common.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import com.quarenia.common.base.BasePermissionsActivity
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.fragment.RechargeDialogFragment
import com.quarenia.common.network.model.GlobalModel
import com.quarenia.common.utils.LogUtils.me
import com.quarenia.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PayActivity : BasePermissionsActivity() {

    /**
     * Coin count read from the "coins" extra in initView, 0 when the extra is absent, and passed
     * on to the recharge dialog.
     */
    var mCoins = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        mCoins = intent.getIntExtra("coins", 0)
        // The dialog gets the coin count and a callback, and picking a sku routes to submit, so
        // the payment flow starts from the dialog.
        val dialog = RechargeDialogFragment.instance(mCoins, object : RechargeDialogFragment.OnRechargeClick {
            override fun submitOrder(skuId: Int) {
                this@PayActivity.submit(skuId)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun submit(skuId: Int) {
        // launchWhenCreated runs the block only while the lifecycle is at least CREATED,
        // suspending it otherwise; a null order from submitOrder means pay is never called.
        lifecycleScope.launchWhenCreated {
            GlobalModel.submitOrder(this@PayActivity, skuId)?.let { order ->
                pay(order)
            }
        }
    }

    private fun pay(paytmOrder: PaytmOrder) {
        // Every callback method here writes its arguments to the log through me; the actual result
        // is read in onActivityResult.
        val transactionManager = TransactionManager(paytmOrder, object : PaytmPaymentTransactionCallback {
            override fun onTransactionResponse(inResponse: Bundle?) {
                inResponse?.let {
                    me("onTransactionResponse==$it")
                }
            }

            override fun networkNotAvailable() {
                me("networkNotAvailable")
            }

            override fun onErrorProceed(p0: String?) {
                p0?.let { me("onErrorProceed==$it") }
            }

            override fun clientAuthenticationFailed(p0: String?) {
                p0?.let { me("clientAuthenticationFailed==$it") }
            }

            override fun someUIErrorOccurred(p0: String?) {
                p0?.let { me("someUIErrorOccurred==$it") }
            }

            override fun onErrorLoadingWebPage(p0: Int, p1: String?, p2: String?) {
                me("onErrorLoadingWebPage0==$p0")
                p1?.let { me("onErrorLoadingWebPage1==$it") }
                p2?.let { me("onErrorLoadingWebPage2==$it") }
            }

            override fun onBackPressedCancelTransaction() {
                me("onBackPressedCancelTransaction")
            }

            override fun onTransactionCancel(p0: String?, p1: Bundle?) {
                p0?.let { me("onTransactionCancel==$it") }
                me("onTransactionCancel1==$p1")
            }

        })
        // This request code must match the check in onActivityResult, which is where the payment
        // result is delivered.
        transactionManager.startTransaction(this, 9987)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code or no data intent are ignored here and leave the
        // activity open.
        if (requestCode == 9987 && data != null) {
            if (requestCode == 9987 && data.hasExtra("response")) {
                me("nativeSdkForMerchantMessage===${data.getStringExtra("nativeSdkForMerchantMessage")}")
                me("response===${data.getStringExtra("response")}")
                // An empty or missing response string finishes the activity without parsing
                // anything.
                if (!TextUtils.isEmpty(data.getStringExtra("response"))) {
                    val jsonObject = JSONObject(data.getStringExtra("response")!!)
                    // Only a STATUS of TXN_SUCCESS counts as paid; any other status, or no STATUS
                    // key, just closes the activity.
                    if (jsonObject.has("STATUS") && jsonObject.optString("STATUS") == "TXN_SUCCESS") {
                        ToastUtils.showSmallToast("Recharge successfully")
                        // The event carries only the action string update_coin, no amount.
                        EventBus.getDefault().post(BaseEventBus<Any>().apply {
                            action = "update_coin"
                        })
                        finish()
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }


}

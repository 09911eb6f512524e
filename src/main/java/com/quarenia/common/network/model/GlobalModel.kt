/*
 * Wraps two callback-based RxJava requests from GlobalApiService into suspend functions with
 * suspendCoroutine, resuming the caller from the observer callbacks. Each function resumes with
 * data only when the response code is 200 and data is non-null, and with null on any other code or
 * in doOnError. getRechargeInfo also writes the list as JSON to SpUtils before resuming.
 */
package com.quarenia.common.network.model

import android.content.Context

import com.google.gson.Gson
import com.paytm.pgsdk.PaytmOrder
import com.quarenia.common.model.BeanOrderPay
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.api.GlobalApiService
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object GlobalModel {

    suspend fun submitOrder(context: Context, skuId: Int): PaytmOrder? {
        return suspendCoroutine {
            NetWorkManager.create(GlobalApiService::class.java)
                .submitOrder(skuId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<BeanOrderPay>>(context, true) {
                    // A Continuation may be resumed only once, and a second resume throws
                    // IllegalStateException, so each branch here and in doOnError resumes exactly
                    // once.
                    override fun doOnNext(responses: BaseResponses<BeanOrderPay>) {
                        if (responses.code == 200 && responses.data != null) {
                            LogUtils.e("testPay","${responses.data}")
                            it.resume(responses.data.paytmOrder)
                        } else {
                            it.resume(null)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("myLevelInfo", "${t.message}")
                        it.resume(null)
                    }
                })
                .disposable()
        }
    }

    suspend fun getRechargeInfo(): List<BeanRecharge>? {
        return suspendCoroutine {
            NetWorkManager.create(GlobalApiService::class.java)
                .getCoinRechargeRange()
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanRecharge>>() {
                    override fun doOnNext(responses: BaseResponsesAsList<BeanRecharge>) {
                        if (responses.code == 200 && responses.data != null) {
                            // The list is stored as Gson JSON under the key "recharge_list" before
                            // the caller resumes, so a reader of that key sees this response.
                            SpUtils.put("recharge_list", Gson().toJson(responses.data))
                            it.resume(responses.data)
                        } else {
                            it.resume(null)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("rechargeInfo", "${t.message}")
                        it.resume(null)
                    }
                })
                .disposable()
        }
    }

}

/*
 * Wraps the order and withdrawal endpoints of OrderApiService in one stateless object. Each
 * request is built through NetWorkManager, composed with WeakObservableTransformer and subscribed
 * with a BaseObserver. The suspend functions turn that callback into a coroutine result with
 * suspendCoroutine: they resume with the payload when the response code is 200 and with null
 * otherwise. getRankH5Url passes its result to a callback instead of suspending. Callers see every
 * failure as null, and some failure paths also show a toast.
 */
package com.branotia.shots.video.model

import android.content.Context
import com.branotia.shots.video.module.mine.model.BeanBill
import com.branotia.shots.video.module.mine.model.BeanWithDraw
import com.branotia.shots.video.network.api.OrderApiService
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.base.BaseResponsesList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RequestParamUtil
import com.quarenia.common.utils.ToastUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object OrderModel {
    /**
     * Collects the withdrawal form fields into a map and sends them as the request body. On code
     * 200 it resumes with the whole response, so the caller can still read its msg or data. On any
     * other code it toasts the server message and resumes with null. A thrown error is toasted the
     * same way and also gives null.
     */
    suspend fun applyWithDraw(context: Context, diamonds: Int, account: String, realName: String, idNo: String, idFrontImg: String, idBackImg: String):BaseResponse? {
        val map: HashMap<String, Any> = hashMapOf()
        map["diamonds"] = diamonds
        map["account"] = account
        map["realName"] = realName
        map["idNo"] = idNo
        map["idFrontImg"] = idFrontImg
        map["idBackImg"] = idBackImg
        // A suspendCoroutine block must be resumed exactly once. Each branch below calls resume
        // once, and the coroutine stays suspended until the observer calls doOnNext or doOnError.
        return suspendCoroutine { continuation ->
            NetWorkManager.create(OrderApiService::class.java)
                .applyWithDraw(RequestParamUtil.toBody(map))
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                    override fun doOnNext(t: BaseResponse) {
                        // Only 200 counts as success. Any other code, even with data present,
                        // gives the caller null.
                        if (t.code == 200) {
                            continuation.resume(t)
                        }else {
                            ToastUtils.showSmallToast(t.msg)
                            continuation.resume(null)
                        }
                    }
                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        ToastUtils.showSmallToast(e.message)
                        continuation.resume(null)
                    }
                })
                .disposable()
        }
    }

    /**
     * Resumes with the data of the most recent withdrawal application, which may itself be null on
     * a 200 response. A server error shows a toast, but a thrown error resumes with null silently.
     */
    suspend fun getLastApplyWithDraw(context: Context): BeanWithDraw?  {
        return suspendCoroutine { continuation ->
            NetWorkManager.create(OrderApiService::class.java)
                .getLastApplyWithDraw()
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<BeanWithDraw>>(context, true) {
                    override fun doOnNext(t: BaseResponses<BeanWithDraw>) {
                        if (t.code == 200) {
                            continuation.resume(t.data)
                        }else {
                            ToastUtils.showSmallToast(t.msg)
                            continuation.resume(null)
                        }
                    }
                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        continuation.resume(null)
                    }
                })
                .disposable()
        }
    }

    /**
     * Does not suspend, so the result goes to block instead. On code 200 with non-null data, block
     * gets that data cast to String?. Every other outcome, including an error, calls block with
     * null.
     */
    fun getRankH5Url(context: Context, block: (url: String?) -> Unit) {
        NetWorkManager.create(OrderApiService::class.java)
            .getRankH5Url()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                override fun doOnNext(response: BaseResponse) {
                    if (response.code==200 && response.data!=null)block.invoke(response.data as String?)
                    else block.invoke(null)
                }
                override fun doOnError(t: Throwable, isNetError: Boolean) {
                    block.invoke(null)
                }
            })
            .disposable()
    }

    /**
     * Passes pageIndex, pageSize, type and date straight to the request, and date is sent as null
     * when omitted. Unlike the other methods, it passes isLoad through to BaseObserver instead of
     * true.
     */
    suspend fun getTransactionsByType(context: Context, isLoad:Boolean,   pageIndex: Int, pageSize: Int, type: Int, date: String? = null): List<BeanBill>? {
        return suspendCoroutine { continuation ->
            NetWorkManager.create(OrderApiService::class.java).getTransactionsByType(pageIndex,pageSize,type,date)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesList<BeanBill>>(context,isLoad){
                    override fun doOnNext(t: BaseResponsesList<BeanBill>) {
                        // The records are returned as-is, so a 200 response can still yield null or
                        // an empty list.
                        if (t.code == 200) continuation.resume(t.records)
                        else continuation.resume(null)
                    }

                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        // Failures here are only logged, under the tag "rechargeInfo", and are
                        // never shown to the user.
                        LogUtils.e("rechargeInfo","${e.message}")
                        continuation.resume(null)
                    }
                })
                .disposable()
        }
    }

    /**
     * Resumes with the template list only when the code is 200 and data is non-null. A server-side
     * failure returns null with no toast. A thrown error toasts its message before resuming with
     * null.
     */
    suspend fun getWithdrawalTemplate(context: Context): List<BeanCoins>? {
        return suspendCoroutine { continuation ->
            NetWorkManager.create(OrderApiService::class.java)
                .getWithdrawalTemplate()
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanCoins>>(context, true) {
                    override fun doOnNext(t: BaseResponsesAsList<BeanCoins>) {
                        if (t.code == 200 && t.data != null) {
                            continuation.resume(t.data)
                        }else {
                            continuation.resume(null)
                        }
                    }
                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        ToastUtils.showSmallToast(e.message)
                        continuation.resume(null)
                    }
                })
                .disposable()
        }
    }

}

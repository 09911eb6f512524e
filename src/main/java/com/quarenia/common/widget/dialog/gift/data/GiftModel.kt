/*
 * Wraps gift, balance, leaderboard, reward-comment and configuration requests to GiftApiService in
 * one singleton, and most methods turn an RxJava call into a suspend result. Each method gets the
 * service from NetWorkManager.create, applies WeakObservableTransformer, subscribes a
 * BaseObserver, then calls disposable() on that observer. The suspending methods resume their
 * continuation from doOnNext or doOnError and map failures to null, so callers can tell failure
 * from data only by a null result. The two leaderboard methods instead pass a list, empty on
 * failure, to an OnGiftLeaderBordDataCallback. giveGiftByLeaveMsg runs a plain lambda and returns
 * its observer.
 */
package com.quarenia.common.widget.dialog.gift.data

import android.content.Context
import android.util.Log

import com.quarenia.common.interfaces.GiftApiService
import com.quarenia.common.model.BaseConfig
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

import org.json.JSONObject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no fields, so calls share no state and need no set order; each call builds its own request
 * chain from scratch.
 */
object GiftModel {

    //获取收到的礼物
    suspend fun getGiftsByVideo(videoId: String, pageIndex: Int, pageSize: Int) =
        suspendCoroutine<BaseResponsesList<BeanMyVideoGift>?> { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .getGiftsByVideo(videoId, pageIndex, pageSize)
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesList<BeanMyVideoGift>>() {
                        // suspendCoroutine is not cancellable and its continuation may be resumed
                        // only once, so the caller stays suspended until exactly one of doOnNext
                        // or doOnError runs; a second resume would throw IllegalStateException.
                        override fun doOnNext(responses: BaseResponsesList<BeanMyVideoGift>) {
                            // Success here is decided by isSuccess() rather than a code == 200
                            // check, and a failed response resumes with null, so the server
                            // message never reaches the caller.
                            if (responses.isSuccess()) {
                                continuation.resume(responses)
                            } else {
                                continuation.resume(null)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // The Throwable is dropped with no log or toast, so the caller sees
                            // the same null as for a failed response.
                            continuation.resume(null)
                        }

                    }
                    )
            // Called on the observer returned by subscribeWith, right after subscribing and before
            // any result is known; every method in this object ends the same way.
            observer.disposable()
        }

    //    获取虚拟物列表
    suspend fun getGiftsList(giftType: String, pageIndex: Int, pageSize: Int) =
        suspendCoroutine<BaseResponsesList<BeanDataGift>?> { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .giftsListConfig(giftType, pageIndex, pageSize)
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesList<BeanDataGift>>() {
                        override fun doOnNext(responses: BaseResponsesList<BeanDataGift>) {
                            // Resumes with the whole response without checking its code, so a
                            // server-side failure still reaches the caller as a non-null object
                            // whose status must be checked there.
                            continuation.resume(responses)
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // Only errors delivered to doOnError become null; the Throwable is not
                            // logged or shown.
                            continuation.resume(null)
                        }
                    }
                    )
            observer.disposable()
        }

    //  余额数据
    suspend fun getCoinsAndDiamond() =
        suspendCoroutine<BeanCoins?> { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .getUserCoins()
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponses<BeanCoins>>() {
                        override fun doOnNext(responses: BaseResponses<BeanCoins>) {
                            // Returns data regardless of the response code, so null can mean an
                            // error, a failed response or a successful one without data.
                            continuation.resume(responses.data)
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            continuation.resume(null)
                        }
                    }
                    )
            observer.disposable()
        }

//  赠送礼物
    suspend fun giveAwayGift(
        mediaMid: String,
        giftId: Int,
        giftNum: Int,
        needDiamond: Int,
        isLive: Boolean = false
    ) =
        suspendCoroutine<BaseResponse?> { continuation ->
            Log.d("giftGive", "giveAwayGift: mediaMid=$mediaMid giftId=$giftId giftNum=$giftNum")
            // Both branches build the JSON body by string template. giftId and needDiamond go in
            // as bare numbers, and mediaMid goes through JSONObject.quote, which adds the quotes
            // and escapes it, so abc becomes "abc". Example: isLive = true, giftId = 7, giftNum =
            // 0 and needDiamond = 1 send skuId 7, skuNum 1, relaType "2" and isAutoConvert 1. The
            // non-live branch has no relaType and would send skuNum 0, because only the live
            // branch replaces 0 with 1.
            val observer =
                (if (isLive)
                    NetWorkManager.create(GiftApiService::class.java)
                        .giveAwayGiftLive(
                            RequestParamUtil.toBody(
                                """{
                                "skuId" : $giftId,
                                "skuNum" : ${if (giftNum == 0) 1 else giftNum},
                                "relaType" : "2",
                                "mediaMid" : ${JSONObject.quote(mediaMid)},
                                "isAutoConvert":$needDiamond
                            }"""
                            )
                        )
                        .compose(WeakObservableTransformer())
                else
                    NetWorkManager.create(GiftApiService::class.java)
                        .giveAwayGift(
                            RequestParamUtil.toBody(
                                """{
                                "skuId" : $giftId,
                                "skuNum" : $giftNum,
                                "mediaMid" : ${JSONObject.quote(mediaMid)},
                                "isAutoConvert":$needDiamond
                            }"""
                            )
                        )
                        .compose(WeakObservableTransformer())
                        )
                    .subscribeWith(object : BaseObserver<BaseResponse>() {
                        override fun doOnNext(responses: BaseResponse) {
                            // Resumes with the response whatever its code, so the caller must
                            // check it; only doOnError yields null.
                            continuation.resume(responses)
                        }
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // Shows the raw Throwable message before resuming with null; a null
                            // message makes the toast read "Fail: null".
                            ToastUtils.showSmallToast("Fail: ${t.message}")
                            continuation.resume(null)
                        }
                    }
                    )
            observer.disposable()
        }


    //    视频排行榜
    fun getVideoLeaderInfo(
        context: Context,
        pageIndex: Int,
        pageSize: Int,
        videoId: String,
        type: Int,
        isLoad: Boolean,
        callback: OnGiftLeaderBordDataCallback
    ) {
        // Not a suspend function. Results go to callback.callback, which gets a list in every
        // outcome and never null, so an empty list stands for both "no rankings" and "request
        // failed". context and isLoad are passed to the BaseObserver constructor unchanged.
        val observer =
            NetWorkManager.create(GiftApiService::class.java)
                .getRewardCommentsListByPage(pageIndex, pageSize, videoId, type)
                .compose(WeakObservableTransformer())
                .subscribeWith(
                    object :
                        BaseObserver<BaseResponsesList<BeanGiftComment>>(context, isLoad) {
                        override fun doOnNext(responses: BaseResponsesList<BeanGiftComment>) {
                            // Success is code == 200 and the list comes from records; any other
                            // code gives the callback an empty list and toasts the server message.
                            if (responses.code == 200) {
                                // orEmpty() turns null records into an empty list, and
                                // toMutableList() hands the callback a new mutable list.
                                callback.callback(responses.records.orEmpty().toMutableList())
                            } else {
                                // The callback gets the empty list before the toast is shown.
                                callback.callback(mutableListOf())
                                ToastUtils.showSmallToast(responses.msg)
                            }

                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // On an error the order is reversed: the toast comes first, then the
                            // empty list.
                            ToastUtils.showSmallToast(t.message)
                            callback.callback(mutableListOf())
                        }
                    }
                )
        observer.disposable()
    }

    //     视频排行榜前三数据
    fun getThreeRewardCommentList(
        context: Context,
        videoId: String,
        type: Int,
        isLoad: Boolean,
        callback: OnGiftLeaderBordDataCallback
    ) {
        // Follows the same callback contract as getVideoLeaderInfo but takes no paging arguments;
        // only videoId and type go to the endpoint.
        val observer =
            NetWorkManager.create(GiftApiService::class.java)
                .getThreeRewardCommentList(videoId, type)
                .compose(WeakObservableTransformer())
                .subscribeWith(
                    object :
                        BaseObserver<BaseResponsesAsList<BeanGiftComment>>(context, isLoad) {
                        override fun doOnNext(responses: BaseResponsesAsList<BeanGiftComment>) {
                            if (responses.code == 200)
                                // This endpoint's list is in data rather than records, since the
                                // response type is BaseResponsesAsList.
                                callback.callback(responses.data.toMutableList())
                            else {
                                // A non-200 code again gives an empty list and shows the server
                                // message, so the callback runs exactly once per response.
                                callback.callback(mutableListOf())
                                ToastUtils.showSmallToast(responses.msg)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // The Throwable message is toasted as is, then the callback gets an
                            // empty list, as in getVideoLeaderInfo.
                            ToastUtils.showSmallToast(t.message)
                            callback.callback(mutableListOf())
                        }
                    }
                )
        // The returned observer is not kept or returned, so the caller has no handle on this
        // request.
        observer.disposable()
    }

    //    粉丝打赏排行
    suspend fun getFansRewardRanking(
        context: Context,
        pageIndex: Int,
        pageSize: Int,
        userId: String,
        type: String,
        isLoad: Boolean
    ) =
        suspendCoroutine<List<BeanReceivedGift>?> { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .getFansRewardRanking(pageIndex, pageSize, userId, type)
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesList<BeanReceivedGift>>(context, !isLoad) {
                        // The observer receives !isLoad, the inverse of what the two leaderboard
                        // methods pass, so a caller passing isLoad = true here makes BaseObserver
                        // see false.
                        override fun doOnNext(responses: BaseResponsesList<BeanReceivedGift>) {
                            if (responses.code == 200) {
                                // records is passed through unchanged, so a 200 response with null
                                // records also yields null, the same as a failure.
                                continuation.resume(responses.records)
                            } else {
                                // A non-200 code resumes with null and also shows the server
                                // message.
                                continuation.resume(null)
                                ToastUtils.showSmallToast(responses.msg)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // Errors are toasted with the raw message before resuming with null.
                            ToastUtils.showSmallToast(t.message)
                            continuation.resume(null)
                        }
                    })
            observer.disposable()
        }

    /**
     * 获取打赏模板
     */
    suspend fun getGiftRewardTemplate(context: Context, type: Int = 1): List<String>? =
        suspendCoroutine<List<String>?> { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .getGiftRewardTemplate(type)
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<String>>(context, true) {
                        override fun doOnNext(responses: BaseResponsesAsList<String>) {
                            // The null check on data means a 200 response with missing data is
                            // treated as failure; unlike an error, a server-side failure shows no
                            // toast.
                            if (responses.code == 200 && responses.data != null) {
                                continuation.resume(responses.data)
                            } else continuation.resume(null)
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // Only errors delivered here show a toast.
                            ToastUtils.showSmallToast(t.message)
                            continuation.resume(null)
                        }
                    })
            observer.disposable()
        }

    //    通知赠送用户礼物(评论)
    fun giveGiftByLeaveMsg(rewardRecordId: Int, content: String, callback: () -> Unit): BaseObserver<BaseResponse> {
        // Returns the observer so the caller can hold it. callback runs on both success and
        // failure, so it marks completion, not success.
        val observer =
            NetWorkManager.create(GiftApiService::class.java)
                .giveGiftByLeaveMsg(
                    RequestParamUtil.toBody(
                        hashMapOf(
                            "rewardRecordId" to rewardRecordId,
                            "content" to content
                        )
                    )
                )
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse>() {
                    override fun doOnNext(responses: BaseResponse) {
                        // Any doOnNext counts as success: the "Successfully" toast appears without
                        // checking the response code.
                        ToastUtils.showSmallToast("Successfully")
                        callback.invoke()
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        // t.message + "" turns a null message into the string "null" for the log.
                        LogUtils.e("giveGiftByLeaveMsg", t.message + "")
                        ToastUtils.showSmallToast("Message failed!")
                        // The callback also runs on failure, after the failure toast, so the UI is
                        // released either way.
                        callback.invoke()
                    }
                })
        observer.disposable()
        return observer
    }

    //    对冠名的赠送者回复
    suspend fun replyGiftLeaveMsg(
        context: Context,
        commentId: String,
        mid: String,
        content: String
    ): BaseResponse? {
        // The body sends commentId and mid under their own names and the reply text under the key
        // "context".
        val map = hashMapOf<String, Any>()
        map["commentId"] = commentId
        map["mid"] = mid
        map["context"] = content
        // The map is built before suspending, so the lambda only captures it;
        // RequestParamUtil.toBody turns it into the request body.
        return suspendCoroutine { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .replyGiftLeaveMsg(RequestParamUtil.toBody(map))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponse>(context, true) {
                        override fun doOnNext(responses: BaseResponse) {
                            // Resumes with the response only for code 200. Other codes give null
                            // with no toast, and errors are only logged.
                            if (responses.code == 200) {
                                continuation.resume(responses)
                            } else continuation.resume(null)
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // The log text uses t.message + "", so a null message is logged as
                            // "null".
                            LogUtils.e("replyGiftLeaveMsg", t.message + "")
                            continuation.resume(null)
                        }
                    })
            observer.disposable()
        }
    }

    //        冠名移除
    suspend fun removeRewardComment(
        context: Context,
        commentId: String
    ): BaseResponse? {
        val map = hashMapOf<String, Any>()
        // The server receives the id under "rewardCommentId", although the parameter is named
        // commentId.
        map["rewardCommentId"] = commentId
        return suspendCoroutine { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .removeRewardComment(RequestParamUtil.toBody(map))
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponse>(context, true) {
                        override fun doOnNext(responses: BaseResponse) {
                            // Code 200 is the only success; every other outcome resumes with null,
                            // so the caller gets either the full response or nothing.
                            if (responses.code == 200) {
                                continuation.resume(responses)
                            } else continuation.resume(null)
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // Logs under the tag "replyGiftLeaveMsg", so these entries share a tag
                            // with those of replyGiftLeaveMsg.
                            LogUtils.e("replyGiftLeaveMsg", t.message + "")
                            continuation.resume(null)
                        }
                    })
            observer.disposable()
        }
    }

    //    获取配置
    suspend fun getConfiguration(context: Context): BaseConfig? =
        suspendCoroutine<BaseConfig?> { continuation ->
            val observer =
                NetWorkManager.create(GiftApiService::class.java)
                    .getConfiguration()
                    .compose(WeakObservableTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponses<BaseConfig>>(context) {
                        // BaseObserver gets only context here, unlike the other methods that take
                        // a context and also pass a boolean.
                        override fun doOnNext(responses: BaseResponses<BaseConfig>) {
                            if (responses.code == 200) {
                                // 如果请求成功，返回数据
                                continuation.resume(responses.data)
                            } else {
                                // A non-200 code shows the server message before resuming with
                                // null, while errors below resume with null silently.
                                ToastUtils.showSmallToast(responses.msg)
                                continuation.resume(null)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // 请求失败时，返回 null
                            continuation.resume(null)
                        }
                    }
                    )
            // As in the other methods, disposable() runs right after subscribing, while the
            // coroutine is still waiting for one of the two callbacks.
            observer.disposable()
        }
}

/*
 * Exposes the user center's block-list calls as suspend functions. Each one builds a request
 * through NetWorkManager, applies WeakObservableTransformer, and turns the observer's doOnNext or
 * doOnError callback into a single resume of a suspendCoroutine continuation. Failures show a
 * toast and come back as null or false instead of being thrown. addBlock awaits isBlock before
 * sending its own request, so it makes two calls in sequence.
 */
package com.branotia.shots.video.module.mine.model

import android.content.Context
import com.branotia.shots.video.network.api.UserCenterApiService
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.toRequestBodyByJson
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object UserModel {

    /**
     * Resumes true only when the response data equals 1.0, false for any other data, and null when
     * the request itself errors.
     */
    suspend fun isBlock(userId: String) = suspendCoroutine<Boolean?> { cont ->
        NetWorkManager.create(UserCenterApiService::class.java)
            .isBlock(userId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    // A refused response still resumes below, so the caller gets false unless the
                    // data happens to be 1.0.
                    if (!responses.isSuccess) {
                        ToastUtils.show(responses.msg)
                    }
                    // A value of 1 comes out of the JSON parser as 1.0
                    cont.resume(responses.data == 1.0)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.show("get list failed")
                    LogUtils.d("userModel", "黑名单列表拉取失败: $t")
                    // Resuming with null rather than false lets callers tell "state unknown" apart
                    // from "not blocked".
                    cont.resume(null)
                }
            }).disposable()
    }

     /**
      * Sends type 1 when isAdd is set and 0 otherwise. Resumes with the response's success flag,
      * or false on any request error.
      */
     suspend fun addOrRemoveBlock(userId: String, isAdd: Boolean, context: Context) = suspendCoroutine<Boolean> { cont ->
        NetWorkManager.create(UserCenterApiService::class.java)
             .addOrRemoveBlock(
                 """
                    {
                    "userId":$userId,
                    "type":${if (isAdd) 1 else 0}
                    }
                """.trimIndent().toRequestBodyByJson()
             )
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                override fun doOnNext(responses: BaseResponse) {
                    // The server message is shown whether the call succeeded or not.
                    ToastUtils.show(responses.msg)
                    LogUtils.d("userModel", "加入黑名单: ${responses.msg}")
                    cont.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.show("failed")
                    LogUtils.d("userModel", "加入黑名单: $t")
                    cont.resume(false)
                }
            }).disposable()
    }

    /**
     * Flips the block on userId: reads the current state, then asks for the opposite. Resumes with
     * the state after the call (unchanged when the server refuses), or null when it can't be known.
     */
    suspend fun addBlock(userId: String): Boolean? {
        // If the current state can't be read, this returns null before sending anything. For
        // example, when blocked is true it sends type 0: success resumes false, and a refusal
        // resumes true.
        val blocked = isBlock(userId) ?: return null
        return suspendCoroutine { cont ->
            NetWorkManager.create(UserCenterApiService::class.java)
                .addOrRemoveBlock(
                    """
                    {
                    "userId":$userId,
                    "type":${if (blocked) 0 else 1}
                    }
                    """.trimIndent().toRequestBodyByJson()
                )
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>() {
                    override fun doOnNext(responses: BaseResponse) {
                        ToastUtils.show(responses.msg)
                        cont.resume(if (responses.isSuccess) !blocked else blocked)
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.show("failed")
                        LogUtils.d("userModel", "加入黑名单: $t")
                        // Resumes null here, so the caller is not told the state stayed unchanged,
                        // because the request may or may not have reached the server.
                        cont.resume(null)
                    }
                }).disposable()
        }
    }

    /**
     * Passes true as the observer's second argument only for the first page (index 1). Resumes
     * with the page's entries, or null on a request error.
     */
    suspend fun getBlacklist(
        index: Int,
        pageSize: Int,
        context: Context
    ) = suspendCoroutine<MutableList<BeanUserBlacklist>?> {  cont ->
        NetWorkManager.create(UserCenterApiService::class.java)
            .getBlacklist(index, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanUserBlacklist>>(context, index == 1) {
                override fun doOnNext(responses: BaseResponsesAsList<BeanUserBlacklist>) {
                    // A failed response is only toasted, and the function still resumes with
                    // whatever data it carries.
                    if (!responses.isSucceed) {
                        ToastUtils.show(responses.msg)
                    }
                    cont.resume(responses.data as MutableList<BeanUserBlacklist>?)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.show("get list failed")
                    LogUtils.d("userModel", "黑名单列表拉取失败: $t")
                    cont.resume(null)
                }
            }).disposable()
    }
}

/*
 * Wraps the user-center search endpoints as suspend functions that return users, families,
 * hashtags, videos or a combined result. Each function logs the keyword and returns null at once
 * when there is no context or the keyword fails isEmptyOrNull. Otherwise it builds the service
 * through NetWorkManager and bridges the RxJava chain into the coroutine with suspendCoroutine.
 * The observer's doOnNext or doOnError then resumes the caller. Paged searches return null on a
 * failed response or an error after showing a small toast, so a null result means either no input
 * or a failed call. The object holds no state, so the calls need no particular order.
 */
package com.branotia.shots.video.module.search

import android.content.Context
import com.branotia.shots.video.module.search.bean.BeanSearchAll
import com.branotia.shots.video.module.search.bean.BeanSearchFamily
import com.branotia.shots.video.module.search.bean.BeanSearchHashtag
import com.branotia.shots.video.module.search.bean.BeanSearchUsers
import com.branotia.shots.video.network.api.UserCenterApiService
import com.branotia.shots.video.util.isEmptyOrNull
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Stateless singleton; every search builds a fresh service instance from NetWorkManager per call.
 */
object SearchModel {

    //搜索用户
    suspend fun searchToUser(context: Context?, keyword: String?, pageIndex: Int): MutableList<BeanSearchUsers>? {
        LogUtils.d("Search", "searchToUser: keyword=$keyword")
        // A null context also prevents the observer from being built, since BaseObserver takes the
        // context as its first argument.
        if (context == null || keyword.isEmptyOrNull())
            return null
        // The coroutine stays suspended until one of the observer callbacks calls resume; a second
        // resume on the same continuation would throw IllegalStateException.
        return suspendCoroutine {
            // The page size is fixed at 15, so pageIndex 3 asks for the third block of 15 results;
            // the observer's second argument is true only for pageIndex 1.
            NetWorkManager.create(UserCenterApiService::class.java)
                    .searchToUser(keyword, pageIndex, 15)
                    .compose(WeakObservableTransformer<BaseResponsesAsList<BeanSearchUsers>>())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanSearchUsers>>(context, pageIndex == 1) {
                        override fun doOnNext(responses: BaseResponsesAsList<BeanSearchUsers>) {
                            if (responses.isSucceed) {
                                // toMutableList copies the response data into a new list, so
                                // callers can append later pages without touching the response
                                // object.
                                it.resume(responses.data.toMutableList())
                            } else {
                                // A response that arrived but is not marked succeeded shows the
                                // server message and yields null, the same result as a network
                                // error.
                                ToastUtils.showSmallToast(responses.msg)
                                it.resume(null)
                            }
                        }

                        // Errors resume with null rather than rethrowing, so the calling coroutine
                        // never sees the Throwable and isNull is not consulted.
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            ToastUtils.showSmallToast("search user failed")
                            it.resume(null)
                        }
                    }).disposable()
        }
    }

    //搜索家族
    suspend fun searchToFamily(context: Context?, keyword: String?, pageIndex: Int): MutableList<BeanSearchFamily>? {
        LogUtils.d("Search", "searchToFamily: keyword=$keyword")
        // Same guard as the user search: no request is made and null is returned.
        if (context == null || keyword.isEmptyOrNull())
            return null
        return suspendCoroutine {
            NetWorkManager.create(UserCenterApiService::class.java)
                    .searchToFamily(keyword, pageIndex, 15)
                    .compose(WeakObservableTransformer<BaseResponsesAsList<BeanSearchFamily>>())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanSearchFamily>>(context, pageIndex == 1) {
                        override fun doOnNext(responses: BaseResponsesAsList<BeanSearchFamily>) {
                            if (responses.isSucceed) {
                                // Family results are copied into a new mutable list, as in the
                                // user search.
                                it.resume(responses.data.toMutableList())
                            } else {
                                ToastUtils.showSmallToast(responses.msg)
                                it.resume(null)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            ToastUtils.showSmallToast("search family failed")
                            it.resume(null)
                        }
                    }).disposable()
        }
    }

    //搜索话题
    suspend fun searchToHashtag(context: Context?, keyword: String?, pageIndex: Int): MutableList<BeanSearchHashtag>? {
        LogUtils.d("Search", "searchToHashtag: keyword=$keyword")
        // Hashtag search follows the same flow as the user and family searches, with page size 15.
        if (context == null || keyword.isEmptyOrNull())
            return null
        return suspendCoroutine {
            NetWorkManager.create(UserCenterApiService::class.java)
                    .searchToHashtag(keyword, pageIndex, 15)
                    .compose(WeakObservableTransformer<BaseResponsesAsList<BeanSearchHashtag>>())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<BeanSearchHashtag>>(context, pageIndex == 1) {
                        override fun doOnNext(responses: BaseResponsesAsList<BeanSearchHashtag>) {
                            if (responses.isSucceed) {
                                it.resume(responses.data.toMutableList())
                            } else {
                                ToastUtils.showSmallToast(responses.msg)
                                it.resume(null)
                            }
                        }

                        // Any error ends the suspension with null after the hashtag-specific
                        // toast.
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            ToastUtils.showSmallToast("search hashtag failed")
                            it.resume(null)
                        }
                    }).disposable()
        }
    }

    //搜索视频
    suspend fun searchToVideo(context: Context?, keyword: String?, pageIndex: Int): List<UserVideoInfo>? {
        // Unlike the three searches above, this one is declared to return a read-only List.
        LogUtils.d("Search", "searchToVideo: keyword=$keyword")
        if (context == null || keyword.isEmptyOrNull())
            return null
        return suspendCoroutine {
            NetWorkManager.create(UserCenterApiService::class.java)
                    .searchToVideo(keyword, pageIndex, 15)
                    .compose(WeakObservableTransformer<BaseResponsesAsList<UserVideoInfo>>())
                    .subscribeWith(object : BaseObserver<BaseResponsesAsList<UserVideoInfo>>(context, pageIndex == 1) {
                        override fun doOnNext(responses: BaseResponsesAsList<UserVideoInfo>) {
                            if (responses.isSucceed) {
                                // The response data is handed back as is, without copying into a
                                // mutable list.
                                it.resume(responses.data)
                            } else {
                                ToastUtils.showSmallToast(responses.msg)
                                it.resume(null)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            ToastUtils.showSmallToast("search video failed")
                            it.resume(null)
                        }
                    }).disposable()
        }
    }

    //搜索内容
    suspend fun searchToAll(context: Context?, keyword: String?): BeanSearchAll? {
        // This combined search takes no page index and always passes true as the observer's second
        // argument, matching the pageIndex 1 case of the paged searches.
        LogUtils.d("Search", "searchToAll: keyword=$keyword")
        if (context == null || keyword.isEmptyOrNull())
            return null
        return suspendCoroutine {
            NetWorkManager.create(UserCenterApiService::class.java)
                    .searchAll(keyword)
                    .compose(WeakObservableTransformer<BaseResponses<BeanSearchAll>>())
                    .subscribeWith(object : BaseObserver<BaseResponses<BeanSearchAll>>(context, true) {
                        override fun doOnNext(responses: BaseResponses<BeanSearchAll>) {
                            // A failed response only triggers a toast here; unlike the paged
                            // searches, it does not turn the result into null.
                            if (!responses.isSucceed) {
                                ToastUtils.showSmallToast(responses.msg)
                            }
                            // Resumes with responses.data whether or not the call succeeded, so a
                            // failed response can still return whatever data it carried.
                            it.resume(responses.data)
                        }

                        // Only a transport or observer error forces a null result for the combined
                        // search.
                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            ToastUtils.showSmallToast("search content failed")
                            it.resume(null)
                        }
                    }).disposable()
        }
    }
}

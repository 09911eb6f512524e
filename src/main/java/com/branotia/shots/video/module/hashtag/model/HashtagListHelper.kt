/*
 * Fetches hashtag pages, five per request, by turning an Rx network call into a suspend function.
 * The shared index holds the current page number: a refresh resets it to 1, a load-more advances
 * it, and a failed request steps it back so the next load-more asks for the same page again.
 */
package com.branotia.shots.video.module.hashtag.model

import com.branotia.shots.video.network.model.NetworkModel
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.LogUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object HashtagListHelper {

    var index = 1
    suspend fun getHashtagList(isLoadMore: Boolean = false): List<BeanHashtagList>? {
        // A failed refresh leaves index at 0, so it is raised back to 1 before use.
        if (index <= 0) {
            index = 1
        }

        if (isLoadMore) {
            index++
        } else {
            index = 1
        }

        // Resumes once: with the data on success, or null on an unsuccessful response or an error.
        return suspendCoroutine {
            NetworkModel.getHashtagList(index, 5)
                .subscribeWith(
                    object :
                        BaseObserver<BaseResponsesAsList<BeanHashtagList>>() {
                        override fun doOnNext(t: BaseResponsesAsList<BeanHashtagList>) {
                            if (!isLoadMore) {
                                index = 1
                            }
                            if (t.isSucceed) {
                                it.resume(t.data)
                            } else {
                                it.resume(null)
                            }
                        }

                        override fun doOnError(t: Throwable, isNull: Boolean) {
                            // Undoes the increment made before the request.
                            index--
                            LogUtils.e("http", "话题榜单请求失败: $t")
                            it.resume(null)
                        }

                    }).disposable()
        }
    }
}

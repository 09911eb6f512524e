/*
 * Wraps follow and cancel-follow network calls as suspend functions that return whether the server
 * reported success. Each call bridges an RxJava subscription into a coroutine with
 * suspendCoroutine, so the caller stays suspended until the observer's doOnNext or doOnError
 * resumes it. On a 200 code, a FollowStateNoticeEvent is posted on the default EventBus with the
 * author id and the new follow state, so other subscribers can react, and following also reports a
 * follow_up event. Server replies and errors each show a toast, while a null authorId returns
 * false without any request.
 */
package com.quarenia.common.network.model

import com.branotia.dataplatform.utils.CTParamUtils
import com.quarenia.common.R
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.api.GlobalApiService
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AuthorModel {
    var currentAuthorIsFollow: Int = 0

    suspend fun requestFollow(authorId: String?, pageType: String?): Boolean = suspendCoroutine { continuation ->
        if (authorId == null) {
            continuation.resume(false)
            return@suspendCoroutine
        }
        NetWorkManager
            .create(GlobalApiService::class.java)
            .addFollow(UserModel.getInstance().getUserUid(), authorId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, true))
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_success))
                        // 事件上报: 关注用户成功
                        EReport.reportEvent("follow_up",
                            CTParamUtils.followUp(authorId, pageType, null, null))
                    } else {
                        ToastUtils.show(responses.msg)
                    }
                    // The returned value comes from isSuccess, not from the code check above, so
                    // the toast and event and the result follow separate fields.
                    continuation.resume(responses.isSuccess)
                }

                // Errors from the observable resolve to false instead of throwing into the
                // suspended caller.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_error))
                    continuation.resume(false)
                }
            }).disposable()
    }

    suspend fun requestCancelFollow(authorId: String?): Boolean = suspendCoroutine { continuation ->
        if (authorId == null) {
            continuation.resume(false)
            return@suspendCoroutine
        }
        NetWorkManager
            .create(GlobalApiService::class.java)
            .cancelFollow(UserModel.getInstance().getUserUid(), authorId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_success))
                        // Posted with false so subscribers learn this author is no longer
                        // followed.
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, false))
                    } else {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_fail))
                    }
                    continuation.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_error))
                    continuation.resume(false)
                }
            }).disposable()
    }
}

/*
 * Wraps the author follow and unfollow requests as suspend functions that return whether the
 * server reported success. Each function bridges an Rx request into a coroutine with
 * suspendCoroutine and resumes it from either the next-value or the error callback. On code 200, a
 * FollowStateNoticeEvent is posted on the default EventBus. Every outcome shows a short toast.
 */
package com.branotia.shots.video.module.message.model

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.FollowStateNoticeEvent
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.network.NetWorkManager
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.quarenia.common.network.base.BaseResponse
import com.branotia.shots.video.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.branotia.shots.video.util.EReport
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AuthorModel {

    var currentAuthorIsFollow: Int = 0
    /**
     * 关注作者
     */
    suspend fun requestFollow(
        authorId: String?,
        pageType: String?,
    ): Boolean = suspendCoroutine {
        // A null author id returns false before any request is built; the return is needed because
        // resuming the same continuation twice throws.
        if (authorId == null) {
            it.resume(false)
            return@suspendCoroutine
        }
        NetWorkManager.create(UserAuthorApiService::class.java).addFollow(
            UserModel.getInstance().userUid, authorId!!
        )
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        // Carries the author id with true, so subscribers can mark this author as
                        // followed.
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId, true))
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_success))
                        // 埋点上报
                        val obj = CTParamUtils.followUp(
                            authorId,
                            pageType,
                            null,
                            null,
                        )
                        // Sent only after a code 200 response, with the caller's page type and two
                        // null extra parameters.
                        EReport.reportEvent("follow_up", obj)
                    } else {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_fail))
                    }
                    // The caller receives isSuccess, which is read separately from the code 200
                    // check that chose the toast and event above.
                    it.resume(responses.isSuccess)
                }

                // Any error delivered to the observer resumes with false, so the caller is not
                // left suspended.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_error))
                    it.resume(false)
                }
            }).disposable()


    }


    /**
     * 取消关注
     */
    suspend fun requestCancelFollow(
        authorId: String?,
    ): Boolean = suspendCoroutine {
        // Same null guard as requestFollow: it returns false with no request.
        if (authorId == null) {
            it.resume(false)
            return@suspendCoroutine
        }
        NetWorkManager.create(UserAuthorApiService::class.java)
            .cancelFollow(UserModel.getInstance().userUid, authorId!!)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.code == 200) {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_success))
                        // Posts false for this author so subscribers show it as unfollowed; unlike
                        // following, no tracking event is reported.
                        EventBus.getDefault().post(FollowStateNoticeEvent(authorId,false))
                    } else {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_fail))
                    }
                    it.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.follow_cancel_error))
                    it.resume(false)
                }
            }).disposable()

    }
}

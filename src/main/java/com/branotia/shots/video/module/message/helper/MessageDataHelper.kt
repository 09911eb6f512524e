/*
 * Turns the message-tab and comment requests into calls that the UI can await or hand a callback
 * to. Each read or moderation call suspends with suspendCoroutine and subscribes an RxJava
 * BaseObserver. That observer's doOnNext or doOnError resumes the coroutine, and null stands for
 * an error. The two send calls do not suspend: sendObserver shows a toast with the outcome,
 * reports a comment event on success, and then passes the new item or null to the callback. Every
 * subscription is registered with PublicParamsHelper.getWeakDisposable(), and the comment calls
 * build a CommentApiService through NetWorkManager each time.
 */
package com.branotia.shots.video.module.message.helper

import android.content.Context
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.branotia.shots.video.module.widget.dialog.comment.BeanComment
import com.branotia.shots.video.module.widget.dialog.comment.CommentChildBean
import com.branotia.shots.video.network.NetWorkManager
import com.branotia.shots.video.network.api.CommentApiService
import com.branotia.shots.video.network.base.BaseResponse
import com.branotia.shots.video.network.model.MessageModel
import com.branotia.shots.video.util.EReport
import com.quarenia.common.model.TypeMessage
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.dialog.comment.CommentBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Requests behind the message tabs and the comment dialog. The suspending calls resume with null
 * when the request fails; the send calls hand the new comment, or null, to their callback.
 */
object MessageDataHelper {

    /**
     * Tag for the error line logged when a tip list request fails.
     */
    private const val TAG = "MessageDataHelper"
    /**
     * Number of comments asked for with each getCommentList page.
     */
    private const val COMMENT_PAGE_SIZE = 10

    //挂起直到请求返回,出错时返回null
    @Suppress("UNCHECKED_CAST")
    suspend fun getTipListData(
        context: Context?,
        titleType: String,
        pageIndex: Int,
        showLoading: Boolean,
        isMessage: Boolean
    ): BaseResponsesAsList<TypeMessage>? = suspendCoroutine { cont ->
        MessageModel.loadTipListData(titleType, pageIndex, isMessage = isMessage)
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<out TypeMessage?>>(context, showLoading) {
                override fun doOnNext(responses: BaseResponsesAsList<out TypeMessage?>) {
                    // Generics are erased, so this cast from the wildcard list type is not checked
                    // at run time and cannot throw here; the response goes back unfiltered.
                    cont.resume(responses as BaseResponsesAsList<TypeMessage>)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    // Any error is logged with the tab type and turned into a null result, so
                    // callers test for null instead of catching.
                    LogUtils.e(TAG, "$titleType error:${t.message}")
                    cont.resume(null)
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * type 1 pins the comment, 2 unpins it.
     */
    suspend fun topComment(context: Context?, videoId: String, commentId: String, type: Int): BaseResponse? =
        suspendCoroutine { cont ->
            NetWorkManager.create(CommentApiService::class.java)
                .topComment(commentId, videoId, type)
                .compose(WeakObservableTransformer())
                .subscribeWith(responseObserver(context, cont))
                .disposable(PublicParamsHelper.getWeakDisposable())
        }

    /**
     * Without childId the comment itself is removed; with it, only that reply.
     */
    suspend fun deleteComment(context: Context?, videoId: String, commentId: String, childId: String?): BaseResponse? =
        suspendCoroutine { cont ->
            NetWorkManager.create(CommentApiService::class.java)
                .deleteComment(commentId, videoId, childId ?: "")
                .compose(WeakObservableTransformer())
                .subscribeWith(responseObserver(context, cont))
                .disposable(PublicParamsHelper.getWeakDisposable())
        }

    /**
     * One page of COMMENT_PAGE_SIZE comments; null when the request or the server failed.
     */
    suspend fun getCommentList(context: Context?, videoId: String, pageIndex: Int): BeanComment? =
        suspendCoroutine { cont ->
            NetWorkManager.create(CommentApiService::class.java)
                .getCommentList(videoId, COMMENT_PAGE_SIZE, pageIndex)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BeanComment>(context) {
                    override fun doOnNext(responses: BeanComment) {
                        // A reply whose isSucceed is false is treated like a transport error, so
                        // the caller sees null in both cases.
                        cont.resume(if (responses.isSucceed) responses else null)
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        cont.resume(null)
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable())
        }

    /**
     * Posts a top-level comment; a null content or familyId is sent as an empty string, and
     * videoId is also the id reported in the comment event.
     */
    fun sendComment(
        pageType: String,
        videoId: String,
        content: String?,
        callback: (CommentBean?) -> Unit,
        videoInfo: UserVideoInfo?,
        familyId: String?
    ) {
        NetWorkManager.create(CommentApiService::class.java)
            .sendCommentVideo(videoId, content ?: "", familyId ?: "")
            .compose(WeakObservableTransformer())
            .subscribeWith(sendObserver(videoId, pageType, videoInfo, callback))
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * A reply to the comment commentId, or to its reply replyId when that is given.
     */
    fun sendReplyComment(
        pageType: String,
        replyId: String?,
        commentId: String?,
        toUserId: String,
        content: String?,
        callback: (CommentChildBean?) -> Unit,
        videoInfo: UserVideoInfo?,
        familyId: String?
    ) {
        // The reply ids, content and familyId fall back to empty strings; the reported video id
        // comes from videoInfo, so a null videoInfo reports an empty id.
        NetWorkManager.create(CommentApiService::class.java)
            .sendReplyComment(replyId ?: "", commentId ?: "", content ?: "", toUserId, familyId ?: "")
            .compose(WeakObservableTransformer())
            .subscribeWith(sendObserver(videoInfo?.id ?: "", pageType, videoInfo, callback))
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Shared by topComment and deleteComment: it hands back whatever response doOnNext receives
     * without checking its success flag, unlike getCommentList, and gives null only on error.
     */
    private fun responseObserver(context: Context?, cont: Continuation<BaseResponse?>) =
        object : BaseObserver<BaseResponse>(context) {
            override fun doOnNext(responses: BaseResponse) {
                cont.resume(responses)
            }

            override fun doOnError(t: Throwable, isNull: Boolean) {
                cont.resume(null)
            }
        }

    /**
     * Generic over the payload, so one observer serves both the CommentBean and the
     * CommentChildBean replies; it is built without a Context, unlike the observers of the
     * suspending calls.
     */
    private fun <T> sendObserver(
        videoId: String,
        pageType: String,
        videoInfo: UserVideoInfo?,
        callback: (T?) -> Unit
    ) = object : BaseObserver<BaseResponses<T>>() {
        override fun doOnNext(responses: BaseResponses<T>) {
            // On success the toast and the analytics event come first and only then is
            // responses.data handed to the callback.
            if (responses.isSucceed) {
                ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_success))
                reportComment(videoId, pageType, videoInfo)
                callback(responses.data)
            } else {
                // A server-side failure shows the server's own message and gives the callback
                // null, the same result as a network error.
                ToastUtils.showSmallToast(responses.msg)
                callback(null)
            }
        }

        override fun doOnError(t: Throwable, isNull: Boolean) {
            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
            callback(null)
        }
    }

    private fun reportComment(videoId: String, pageType: String, videoInfo: UserVideoInfo?) {
        // Sends EVENT_VIDEO_COMMENT with the author, recall source and recommendation version
        // taken from videoInfo; each of these is null when videoInfo is null.
        EReport.reportEvent(
            EReport.EVENT_VIDEO_COMMENT,
            CTParamUtils.commentVideo(videoId, videoInfo?.authorId, pageType, videoInfo?.source_recall, videoInfo?.rec_version)
        )
    }
}

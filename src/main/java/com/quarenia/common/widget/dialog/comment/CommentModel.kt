/*
 * Sends comments and replies, and loads, pins and deletes comments, through CommentApiService
 * requests created by NetWorkManager. Each request is composed with WeakObservableTransformer and
 * subscribed with a BaseObserver. Its doOnNext and doOnError hooks either invoke a caller's lambda
 * (the two send methods) or resume a suspended coroutine (the suspend methods). The send methods
 * show a toast for every outcome and may report a "video_comment" event on success. The suspend
 * methods turn errors into null or false instead of throwing. No state is kept between calls; TAG
 * is the only member that is not a method.
 */
package com.quarenia.common.widget.dialog.comment

import android.content.Context
import android.text.TextUtils
import com.branotia.dataplatform.utils.CTParamUtils
import com.quarenia.common.R
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.api.CommentApiService
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesList
import com.quarenia.common.network.model.CommentChangType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object CommentModel {

    /**
     * Log tag passed to every LogUtils call in this object.
     */
    const val TAG = "CommentModel"


    /**
     * Posts a top-level comment. The callback gets the response data after a server reply, or null
     * after an error. familyId defaults to null and is sent as an empty string.
     */
    fun sendComment(
        pageType: String,
        videoId: String?,
        content: String?,
        onCommentCallback: (CommentBean?) -> Unit,
        userVideoInfo: UserVideoInfo?,
        familyId: String? = null
    ) {
        // TextUtils.isEmpty is true for both null and "", so passing this check makes the !! on
        // videoId and content below unable to throw.
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(content)) {
            NetWorkManager.create(CommentApiService::class.java)
                .sendCommentVideo(videoId!!, content!!, familyId ?: "")
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<CommentBean>>() {
                    override fun doOnNext(responses: BaseResponses<CommentBean>) {
                        if (responses.isSucceed) {
                            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_success))

                            // Reports when the viewer is not the author, or is the author and
                            // status is 1. Example: authorId "42", userUid "42", status 0 skips
                            // the report; status 1 reports. A null userVideoInfo gives a null
                            // authorId, so the report goes out unless userUid is also null.
                            if (userVideoInfo?.authorId != UserModel.getInstance().userUid || (userVideoInfo?.authorId == UserModel.getInstance().userUid && userVideoInfo?.status == 1)) {
                                EReport.reportEvent(
                                    "video_comment", CTParamUtils.commentVideo(
                                        videoId,
                                        userVideoInfo?.authorId,
                                        CommentChangType.convert(pageType),
                                        userVideoInfo?.source_recall,
                                        userVideoInfo?.rec_version
                                    )
                                )
                            }
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                        // Runs after both the success and failure branches, so the caller also
                        // receives responses.data when isSucceed is false and must handle a
                        // possibly null value.
                        onCommentCallback.invoke(responses.data)
                    }

                    // Transport or parsing errors end here: the caller gets null so it can restore
                    // its input state, and a generic failure toast is shown.
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
                        onCommentCallback.invoke(null)
                    }

                }).disposable()
        } else {
            // On invalid input only a log line and a toast are produced; onCommentCallback is not
            // invoked at all on this path.
            LogUtils.e(TAG, "comment params is 不可用")
            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
        }
    }

    /**
     * Posts a reply under a comment. content and commentId are required, while replyId, toUserId
     * and familyId are optional and are sent as empty strings when null. The callback follows the
     * same rules as in sendComment.
     */
    fun sendReplyComment(
        pageType: String,
        replyId: String?,
        commentId: String?,
        toUserId: String?,
        content: String?,
        onCommentCallback: (CommentChildBean?) -> Unit,
        userVideoInfo: UserVideoInfo?,
        familyId: String?
    ) {
        if (!TextUtils.isEmpty(content)) {

            // An empty commentId stops here with a fixed toast, before any request is made, and
            // the callback is not invoked.
            if (TextUtils.isEmpty(commentId)) {
                ToastUtils.showSmallToast("unable to reply yourself")
                return
            }
            LogUtils.i(
                TAG,
                "回复评论参数: pageType: $pageType, replyId: $replyId, commentId: $commentId, toUserId: $toUserId, content: $content"
            )
            // The !! on commentId and content cannot throw, because both emptiness checks above
            // have already returned or branched away.
            NetWorkManager.create(CommentApiService::class.java)
                .sendReplyComment(replyId ?: "", commentId!!, content!!, toUserId ?: "", familyId ?: "")
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<CommentChildBean>>() {
                    override fun doOnNext(responses: BaseResponses<CommentChildBean>) {
                        if (responses.isSucceed) {
                            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_success))
                            // Same author/status rule as in sendComment, deciding whether the
                            // reply is reported.
                            if (userVideoInfo?.authorId != UserModel.getInstance().userUid || (userVideoInfo?.authorId == UserModel.getInstance().userUid && userVideoInfo?.status == 1)) {
                                // Passes commentId in the argument slot where sendComment passes
                                // videoId.
                                EReport.reportEvent(
                                    "video_comment", CTParamUtils.commentVideo(
                                        commentId,
                                        userVideoInfo?.authorId,
                                        CommentChangType.convert(pageType),
                                        userVideoInfo?.source_recall,
                                        userVideoInfo?.rec_version
                                    )
                                )
                            }
                        } else {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                        // As in sendComment, the data is handed back whether or not the server
                        // marked the reply as successful.
                        onCommentCallback.invoke(responses.data)
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
                        onCommentCallback.invoke(null)
                    }

                }).disposable()
        } else {
            // Empty content ends here with a log line and a toast; the callback is not invoked.
            LogUtils.e(TAG, "reply comment params is 不可用")
            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
        }

    }

    //获取评论
    //suspend关键字标注函数为挂起函数，这意味着它可以暂停协程的执行，直到异步操作完成
    suspend fun getCommentList(context: Context, videoId: String, pageIndex: Int): List<CommentBean>? {
        //suspendCoroutine函数来实现这个异步操作
        return suspendCoroutine { continuation ->
            NetWorkManager.create(CommentApiService::class.java)
                .getCommentListNew(videoId, 10, pageIndex)
                //在Observable创建之前和订阅之后进行一些额外的处理
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesList<CommentBean>>(context, true) {
                    // Page size is fixed at 10, so pageIndex selects which block of 10 comments is
                    // returned.
                    override fun doOnNext(responses: BaseResponsesList<CommentBean>) {
                        LogUtils.d(TAG, "评论加载成功: videoId=$videoId, pageIndex=$pageIndex")
                        // A response that is not successful still shows the server message, and
                        // then falls through to resume with whatever records it carries.
                        if (!responses.isSuccess()) {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                        //continuation.resume(responses.getData())：在成功获取评论数据后，调用 continuation.resume 恢复协程的执行流程，并将获取到的数据作为挂起函数的返回值。这样，getCommentList 函数就成功完成并返回评论数据。
                        continuation.resume(responses.records)
                    }

                    // Any request error resumes with null. A null result therefore marks a failed
                    // load, not an empty page.
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.d(TAG, "评论加载失败: videoId=$videoId , msg=${t.message}")
                        continuation.resume(null)
                    }

                }).disposable()
        }
    }

    /*
    * 置顶评论
    *
    * @param videoId     作品Id
    * @param commentId   评论Id
    * @param type        置顶类型
    */
    suspend fun topComment(context : Context,videoId: String, commentId: String, type: Int) : Boolean {
        // Resolves true only when the response code is exactly 200; any other code, or an error,
        // gives false. The service receives commentId before videoId, the reverse of this method's
        // parameter order. type is passed through unchanged.
        return suspendCoroutine { continuation ->
            NetWorkManager.create(CommentApiService::class.java)
                .topComment(commentId, videoId, type)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                    // Only the numeric code is checked here; the response message is neither shown
                    // nor logged.
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.code == 200) {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        continuation.resume(false)
                    }
                })
                .disposable()
        }
    }

    /*
    * 删除评论
    *
    * @param videoId     作品Id
    * @param commentId   评论Id
    * @param childId     子评论Id
    */
    suspend fun deleteComment(context : Context,videoId: String, commentId: String, childId : String?) : Boolean {
        // Deletes a comment, or a child reply when childId is given; a null childId is sent as an
        // empty string. The result is true only for code 200, and false for any other code or an
        // error.
        return suspendCoroutine { continuation ->
            NetWorkManager.create(CommentApiService::class.java)
                .deleteComment(commentId, videoId, childId ?: "")
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                    override fun doOnNext(responses: BaseResponse) {
                        if (responses.code == 200) {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        continuation.resume(false)
                    }
                })
                .disposable()
        }
    }

    //获取评论回复
    suspend fun getReplyCommentList(context: Context, videoId: String, pageIndex: Int) : BeanComment? {
        // Returns the whole BeanComment rather than only its records, so the caller can read
        // isSucceed and msg itself. Like getCommentList, it requests pages of 10.
        return suspendCoroutine { continuation ->
            NetWorkManager.create(CommentApiService::class.java)
                .getReplyCommentList(videoId, 10, pageIndex)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BeanComment>(context, true) {
                    override fun doOnNext(responses: BeanComment) {
                        LogUtils.d(TAG, "评论加载成功: videoId=$videoId, pageIndex=$pageIndex")
                        // The failure toast is shown, but the unsuccessful response is still
                        // returned to the caller.
                        if (!responses.isSucceed) {
                            ToastUtils.showSmallToast(responses.msg)
                        }
                        continuation.resume(responses)
                    }

                    // A transport error resumes with null, which is distinct from an unsuccessful
                    // BeanComment returned by doOnNext.
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.d(TAG, "评论加载失败: videoId=$videoId , msg=${t.message}")
                        continuation.resume(null)
                    }
                })
                .disposable()
        }
    }

}

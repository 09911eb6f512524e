/*
 * Builds message-list and push-token network requests as Observables, each passed through
 * getHttpComposer before it is returned or subscribed. Unread counts and tab lists are handed back
 * for callers to subscribe to. The push-token path runs on its own: updatePushToken clears the
 * token, getPushToken fetches one, and uploadPushToken sends it to the server only when it differs
 * from the value kept under "push_token", which it then overwrites.
 */
package com.branotia.shots.video.network.model

import android.text.TextUtils
import com.branotia.shots.video.network.api.MessageApiService
import com.branotia.shots.video.network.api.UserConfigApiService
import com.google.firebase.messaging.FirebaseMessaging
import com.hyphenate.chat.EMClient
import com.quarenia.common.model.BeanMessageUnRead
import com.quarenia.common.model.TypeMessage
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.BaseModel
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils
import io.reactivex.Observable

object MessageModel : BaseModel() {

    /**
     * 未读消息
     */
    fun loadUnreadMessageCount(): Observable<BaseResponses<BeanMessageUnRead>> {
        return createService(MessageApiService::class.java)
                .unreadMessageCount()
                .compose(getHttpComposer())
    }

    /**
     * 消息类型表
     */
    fun loadTipListData(
            listType: String,
            pageIndex: Int,
            types: String? = null,
            isMessage: Boolean = false
    ): Observable<BaseResponsesAsList<out TypeMessage?>> {
        // The tab label picks the endpoint, and every branch asks for a fixed page size of 15.
        // "Comments" and "Systems" share systemList and differ only in the third argument ("1"
        // versus null). Any other label throws IllegalStateException, so callers must pass one of
        // these six exact strings.
        return when (listType) {
            "Followers" -> createService(MessageApiService::class.java)
                    .fansList(pageIndex, 15)
                    .compose(getHttpComposer())
            "Mentions" -> createService(MessageApiService::class.java)
                    .atList(pageIndex, 15)
                    .compose(getHttpComposer())
            "Comments" -> createService(MessageApiService::class.java)
                    .systemList(pageIndex, 15, "1")
                    .compose(getHttpComposer())
            "Systems" -> createService(MessageApiService::class.java)
                    .systemList(pageIndex, 15, null)
                    .compose(getHttpComposer())
            "Gift" -> createService(MessageApiService::class.java)
                    .giftList(pageIndex, 15)
                    .compose(getHttpComposer())
            "Likes" -> createService(MessageApiService::class.java)
                    .likeList(pageIndex, 15)
                    .compose(getHttpComposer())
            else -> throw IllegalStateException("传的什么🐦玩意儿进来")
        }
    }

    fun updatePushToken() {
        // The completion listener runs whether or not the deletion succeeded, so a fresh token is
        // requested in both cases.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
            getPushToken()
        }
    }

    /**
     * 获取firebase的token
     */
    fun getPushToken() {
        // Auto-init is enabled before the token is requested. If the task fails, the exception is
        // logged and nothing is uploaded or stored.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                LogUtils.e("sss", "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            val token = task.result

            LogUtils.d("sss", "xxx ---> $token")
            uploadPushToken(token)
        }
    }

    /**
     * 上传firebase的token
     */
    fun uploadPushToken(token: String) {
        val oldToker = SpUtils.get("push_token", "")
                .toString()
        // By operator precedence this reads isLogin && (stored empty || (new token non-empty &&
        // different)). With "abc" stored and "abc" received, nothing is sent. With nothing stored,
        // the upload runs even for an empty new token. Logged-out calls never upload.
        if (UserModel.getInstance().isLogin && (TextUtils.isEmpty(oldToker) || !TextUtils.isEmpty(token) && token != oldToker)) {
            EMClient.getInstance().sendFCMTokenToServer(token)
            NetWorkManager
                .create(UserConfigApiService::class.java)
                .sendPushToken(
                    UserModel.getInstance().userUid,
                    token
                )
                .compose(getHttpComposer())
                .subscribeWith(object : BaseObserver<BaseResponse?>() {
                    override fun doOnNext(responses: BaseResponse?) {
                        LogUtils.d("sss", "pushToken success")
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        LogUtils.e("sss", "pushToken fail")
                    }
                }).disposable()
        }
        // This runs whether or not the upload happened or succeeded, so the next call compares
        // against this token.
        SpUtils.put("push_token", token)
    }
}

/*
 * Wraps the live-streaming requests of LiveApiService so that callers get plain results instead of
 * Rx streams. Every method gets the service from NetWorkManager.create, passes the stream through
 * WeakObservableTransformer, subscribes a BaseObserver and ends with disposable(). checkUser
 * reports through a callback. The other methods are suspend functions that use suspendCoroutine to
 * turn the single response into a return value, resuming with null, false or Unit when a request
 * fails. Some methods show a toast on failure, and the methods that take a Context pass it, with a
 * flag, to the BaseObserver constructor.
 */
package com.branotia.live.model

import android.content.Context
import com.branotia.live.R
import com.branotia.live.api.LiveApiService
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RequestParamUtil
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A singleton with no fields, so no call depends on an earlier one and no setup is needed; each
 * call asks NetWorkManager.create for the service again.
 */
object LiveModel {


    //查询是否是直播主管
    fun checkUser(callback: (isHost: Boolean) -> Unit) {
        // The callback gets true only in the one case that doOnNext accepts. Every other outcome,
        // including a network error, gives false.
        NetWorkManager.create(LiveApiService::class.java)
            .checkUser()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    callback.invoke(false)
                }

                override fun doOnNext(responses: BaseResponse) {
                    // The data is compared as text with "1.0", so the host flag must be a number
                    // whose toString() is "1.0", such as the Double 1.0. For example, data 1.0
                    // gives "1.0", which is true; an Int 1 gives "1" and the String "1" stays "1",
                    // so both give false.
                    if (!responses.isSuccess || responses.data == null || responses.data.toString() != "1.0") {
                        callback.invoke(false)
                    } else
                        callback.invoke(true)
                }
            }).disposable()
    }

    //获取直播房间列表
    suspend fun getHomeLiveList(pageIndex: Int, pageSize: Int): List<LiveBean>? =
        suspendCoroutine {
            // Inside suspendCoroutine the continuation it must be resumed exactly once, because a
            // second resume throws IllegalStateException. Each branch below resumes once, and the
            // coroutine stays suspended until doOnNext or doOnError runs.
            NetWorkManager.create(LiveApiService::class.java)
                .getHomeLiveList(pageIndex, pageSize)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponsesAsList<LiveBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponsesAsList<LiveBean>) {
                        // Null comes back both for a failed response and for a successful one
                        // without data, so callers cannot tell these apart. An empty list is still
                        // returned as a list.
                        if (responses.isSucceed) {
                            if (responses.data != null) {
                                it.resume(responses.data)
                            } else {
                                it.resume(null)
                            }
                        } else {
                            it.resume(null)
                        }
                    }
                }).disposable()
        }

    //创建房间
    suspend fun createRoom(context: Context, roomName: String, roomCover: String): CreateLiveBean? =
        suspendCoroutine {
            // The map keys become the field names of the request body built by
            // RequestParamUtil.toBody, so renaming a key changes what is sent.
            val map = hashMapOf<String, Any>()
            map["liveName"] = roomName
            map["liveCoverPhoto"] = roomCover
            NetWorkManager.create(LiveApiService::class.java)
                .createRoom(RequestParamUtil.toBody(map))
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponses<CreateLiveBean>>(context, false) {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        // Unlike most methods here, this one shows the error text to the user
                        // before resuming with null.
                        ToastUtils.showSmallToast(t.message)
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<CreateLiveBean>) {
                        // Success here means code equals exactly 200, not the isSucceed flag the
                        // other methods check. The data is passed on even when it is null. For any
                        // other code, the server's msg is shown as a toast.
                        if (responses.code == 200)
                            it.resume(responses.data)
                        else {
                            ToastUtils.showSmallToast(responses.msg)
                            it.resume(null)
                        }
                    }
                })
                .disposable()
        }

    //查询房间信息
    suspend fun getLiveRoomInfo(userId: String): RoomBean? =
        suspendCoroutine {
            val map = hashMapOf<String, Any>()
            map["liveUserId"] = userId
            // Status "1" is the only difference from leaveLiveRoom, which sends "2" to the same
            // getLiveRoomInfo endpoint.
            map["status"] = "1"
            NetWorkManager.create(LiveApiService::class.java)
                .getLiveRoomInfo(RequestParamUtil.toBody(map))
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<RoomBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<RoomBean>) {
                        if (responses.isSucceed) {
                            if (responses.data != null)
                                it.resume(responses.data)
                            else it.resume(null)
                        } else it.resume(null)
                    }
                })
                .disposable()
        }

    //退出房间
    suspend fun leaveLiveRoom(liveUserId: String): RoomBean? =
        suspendCoroutine {
            val map = hashMapOf<String, Any>()
            map["liveUserId"] = liveUserId
            // This method reuses the getLiveRoomInfo endpoint. Status "2" instead of "1" is what
            // marks the request as leaving the room rather than querying it.
            map["status"] = "2"
            NetWorkManager.create(LiveApiService::class.java)
                .getLiveRoomInfo(RequestParamUtil.toBody(map))
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<RoomBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<RoomBean>) {
                        if (responses.isSucceed) {
                            if (responses.data != null)
                                it.resume(responses.data)
                            else it.resume(null)
                        } else it.resume(null)
                    }
                })
                .disposable()
        }

    //关闭房间
    suspend fun closeLive(context: Context, liveId: String): FinishLiveBean? =
        suspendCoroutine {
            // liveId goes to the service as a plain argument rather than in a map body. The
            // observer gets the context with true, while createRoom passes false.
            NetWorkManager.create(LiveApiService::class.java)
                .closeLive(liveId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponses<FinishLiveBean>>(context, true) {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<FinishLiveBean>) {
                        if (responses.isSucceed) {
                            if (responses.data != null)
                                it.resume(responses.data)
                            else it.resume(null)
                        } else it.resume(null)
                    }
                })
                .disposable()
        }

    //更新直播状态
    suspend fun updateLiveStatus(status: Int) =
        suspendCoroutine<Unit> {
            // Resumes with Unit on both success and error, so the caller only waits for the
            // request to end and never learns whether the status change was accepted.
            NetWorkManager.create(LiveApiService::class.java)
                .updateLiveStatus(status)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(Unit)
                    }

                    override fun doOnNext(responses: BaseResponse) {
                        it.resume(Unit)
                    }
                })
                .disposable()
        }

    //查询某个直播的详情
    suspend fun getFinishLiveData(liveId: String): FinishLiveBean? =
        suspendCoroutine {
            // Asks the getLiveSessionInfo endpoint and returns the same FinishLiveBean type that
            // closeLive produces. Null covers an error, a failed response and a response without
            // data.
            NetWorkManager.create(LiveApiService::class.java)
                .getLiveSessionInfo(liveId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponses<FinishLiveBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<FinishLiveBean>) {
                        if (responses.isSucceed) {
                            if (responses.data != null)
                                it.resume(responses.data)
                            else it.resume(null)
                        } else it.resume(null)
                    }
                })
                .disposable()
        }

    //举报直播
    suspend fun reportLive(
        context: Context,
        liveId: String,
        reportContent: String,
        liveName: String
    ): Boolean =
        suspendCoroutine {
            // All three values go into the body under these keys; empty strings are sent
            // unchanged.
            val map = hashMapOf<String, Any>()
            map["liveId"] = liveId
            map["reportContent"] = reportContent
            map["liveName"] = liveName
            NetWorkManager.create(LiveApiService::class.java)
                .report(RequestParamUtil.toBody(map))
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(false)
                    }

                    override fun doOnNext(responses: BaseResponse) {
                        // The result is just the response's isSuccess flag, and any error maps to
                        // false, so false means either rejected or not delivered.
                        if (responses.isSuccess) {
                            it.resume(true)
                        } else {
                            it.resume(false)
                        }
                    }
                })
                .disposable()
        }

    //查询主播直播场次
    suspend fun getLiveSessionList(): List<LiveSessionBean>? =
        suspendCoroutine {
            // Takes no arguments, so any choice of anchor is left to the service call itself.
            // Failure and missing data both give null.
            NetWorkManager.create(LiveApiService::class.java)
                .getLiveSessionList()
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponsesAsList<LiveSessionBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponsesAsList<LiveSessionBean>) {
                        if (responses.isSucceed) {
                            if (responses.data != null)
                                it.resume(responses.data)
                            else it.resume(null)
                        } else it.resume(null)
                    }
                })
                .disposable()
        }

    //查询某个直播间的用户列表
    suspend fun getLiveUserList(roomId: String, pageIndex: Int, pageSize: Int): LiveUserBean? =
        suspendCoroutine {
            // roomId and the paging values go straight to the service. The page comes back as one
            // LiveUserBean rather than a list, or null on any failure.
            NetWorkManager.create(LiveApiService::class.java)
                .getLiveUserList(roomId, pageIndex, pageSize)
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponses<LiveUserBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<LiveUserBean>) {
                        if (responses.isSucceed) {
                            if (responses.data != null)
                                it.resume(responses.data)
                            else it.resume(null)
                        } else it.resume(null)
                    }
                })
                .disposable()
        }

    //请求用户信息
    suspend fun requestAnchorOrUserInfo(authorId: String): UserOrAnchorInfoBean? =
        suspendCoroutine {
            NetWorkManager.create(LiveApiService::class.java)
                .getAuthorInfo(authorId)
                .compose(WeakObservableTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponses<UserOrAnchorInfoBean>>() {
                    override fun doOnError(t: Throwable, isNull: Boolean) {
                        // isNull chooses the message: one string when the observer reports a null
                        // result, and the other for every other failure. Both paths then resume
                        // with null.
                        if (isNull) {
                            ToastUtils.showSmallToast(StringUtils.getString(R.string.not_get_author_data))
                        } else {
                            ToastUtils.showSmallToast(StringUtils.getString(R.string.get_author_data_fail))
                        }
                        it.resume(null)
                    }

                    override fun doOnNext(responses: BaseResponses<UserOrAnchorInfoBean>) {
                        // Unlike the other methods, a response that is not successful still
                        // resumes with responses.data, which may be non-null, after showing the
                        // server message through ToastUtils.show. A successful response with no
                        // data resumes with null and shows no toast.
                        if (!responses.isSucceed) {
                            ToastUtils.show(responses.msg)
                        }
                        it.resume(responses.data)
                    }

                })
                .disposable()
        }

}

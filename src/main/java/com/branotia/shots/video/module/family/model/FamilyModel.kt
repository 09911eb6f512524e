/*
 * Wraps each family request of FamilyApiService as a suspend function: each method builds the
 * service through NetWorkManager, applies WeakObservableTransformer, subscribes a BaseObserver and
 * resumes the coroutine from its doOnNext or doOnError callback. Errors reported to doOnError are
 * not rethrown but become null, false or an empty list, often with a toast. The three family-list
 * loaders also save their first page as JSON in SpUtils under one shared key. The object keeps no
 * fields, so its methods do not depend on each other or on call order.
 */
package com.branotia.shots.video.module.family.model

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.branotia.shots.video.network.api.FamilyApiService
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.base.BaseResponsesList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.ToastUtils
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FamilyModel {
    /**
     * 获取家族详情
     */
    suspend fun getFamilyDetails(familyId: String): FamilyBean? = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .getFamilyInfo(familyId)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<FamilyBean>>() {
                // Resumes with data exactly as received, so a response whose data is null also
                // gives the caller null.
                override fun doOnNext(responses: BaseResponses<FamilyBean>) {
                    continuation.resume(responses.data)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    // A failed request also gives null, so the caller cannot tell a failure from a
                    // missing family by the result alone.
                    continuation.resume(null)
                }

            }).disposable()
    }

    // 获取家族动态
    suspend fun getFamilyMoments(context: Context, momentType:Int, familyId: String, pageIndex:Int, pageSize: Int = 20, showLoading:Boolean = true):List<FamilyMomentBean>? = suspendCoroutine {continuation ->
        // 1、最热门 2、家族动态 3、精选
        val observable:Observable<BaseResponsesAsList<FamilyMomentBean>>? =  when(momentType){
            // Each branch differs only in the endpoint called; the paging arguments are passed
            // through unchanged.
            1 ->{
                NetWorkManager.create(FamilyApiService::class.java)
                    .getFamilyMomentHot(familyId, pageIndex, pageSize)
                    .compose(WeakObservableTransformer())
            }
            2 -> {
                NetWorkManager.create(FamilyApiService::class.java)
                    .getFamilyMoment(familyId, pageIndex, pageSize)
                    .compose(WeakObservableTransformer())
            }
            3 -> {
                NetWorkManager.create(FamilyApiService::class.java)
                    .getFeatureFamilyMoment(familyId, pageIndex, pageSize)
                    .compose(WeakObservableTransformer())
            }
            else -> {
                // With no matching type no observable exists, so the subscribe call below is
                // skipped through the safe call and no request is sent.
                null
            }
        }
        // The second BaseObserver argument is true only for the first page with showLoading set:
        // pageIndex 1 with the default showLoading gives true, while pageIndex 2 gives false.
        observable?.subscribeWith(object : BaseObserver<BaseResponsesAsList<FamilyMomentBean>>(context, (pageIndex == 1) && showLoading){
            override fun doOnNext(responses: BaseResponsesAsList<FamilyMomentBean>) {
                // The list is passed on without checking the response code, unlike the list
                // loaders further down.
                continuation.resume(responses.data)
            }

            override fun doOnError(t: Throwable, isNull: Boolean) {
                continuation.resume(null)
            }

        })?.disposable()
    }

    // 加入/退出 1状态是退出，其它的状态是加入
    suspend fun joinOrExitToFamily(context:Context, joinStatus: Int, familyId: String?):Boolean = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .joinOrExit(familyId!!, if (joinStatus == 1) 2 else 1)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true){
                // The server gets 2 when joinStatus is 1 and 1 for every other value, so
                // joinStatus 0 and 2 both send 1.
                override fun doOnNext(responses: BaseResponse) {
                    // The success toast appears only for joinStatus 0, so a join sent with any
                    // other non-1 status resumes silently.
                    if (joinStatus == 0) {
                        ToastUtils.showSmallToast("Join successfully")
                    }
                    // isSuccess is resumed for any response that reaches doOnNext, so a
                    // server-side refusal comes back as false without an error toast.
                    continuation.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Join error")
                    continuation.resume(false)
                }
            }).disposable()
    }

    // 删除家族动态
    suspend fun delMoment(context:Context, familyId: String?, momentId: String?):Boolean = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .removeFamilyMoment(familyId!!, momentId!!)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true){
                // The server message is shown for every response, whether the delete succeeded or
                // not.
                override fun doOnNext(responses: BaseResponse) {
                    ToastUtils.showSmallToast(responses.msg)
                    continuation.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Delete error")
                    continuation.resume(false)
                }
            }).disposable()
    }

    /**
     * familyId!! throws before any request is built if the id is null, and that exception reaches
     * the caller instead of a false result.
     */
    suspend fun signIn(context:Context, familyId: String?):Boolean = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .signIn(familyId!!)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true){
                override fun doOnNext(responses: BaseResponse) {
                    continuation.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Delete error")
                    continuation.resume(false)
                }
            }).disposable()
    }

    /**
     * The result is the server's isSuccess flag, and a failed request resumes with false after a
     * toast.
     */
    suspend fun joinFeature(context:Context, familyId: String, mid:String):Boolean = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .joinFeature(familyId, mid)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true){
                override fun doOnNext(responses: BaseResponse) {
                    continuation.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Delete error")
                    continuation.resume(false)
                }
            }).disposable()
    }

    /**
     * Mirrors joinFeature with the cancelFeature endpoint, and maps failures to false in the same
     * way.
     */
    suspend fun cancelFeature(context:Context, familyId: String, mid:String):Boolean = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .cancelFeature(familyId, mid)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true){
                override fun doOnNext(responses: BaseResponse) {
                    continuation.resume(responses.isSuccess)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("Delete error")
                    continuation.resume(false)
                }
            }).disposable()
    }

    /**
     * Never resolves to null: a failed request or a rejected response both give an empty list, so
     * callers can iterate the result directly.
     */
    suspend fun getContributionList(familyId:String):List<ContributionBean> = suspendCoroutine {continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .familyRankingList(familyId, 1, 1, 3)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<ContributionBean>>(){
                override fun doOnNext(responses: BaseResponsesAsList<ContributionBean>) {
                    // Success here requires both code 200 and non-null data. Any other response
                    // shows the server message and gives an empty list.
                    if (responses.code == 200 && responses.data != null) {
                        continuation.resume(responses.data)
                    } else {
                        ToastUtils.showSmallToast(responses.msg)
                        continuation.resume(emptyList())
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(t.message)
                    continuation.resume(emptyList())
                }

                // Overrides the inherited onComplete with an empty body, so nothing runs when the
                // stream completes.
                override fun onComplete() {}
            }).disposable()
    }

    // 获取热门家族列表基础数据
    suspend fun getHotFamilyList(
        context: Context,
        isLoad: Boolean,
        pageIndex: Int,
        pageSize: Int
    ):List<FamilyBean>? = suspendCoroutine { continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .getRankList(pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesAsList<FamilyBean>>(context, isLoad){
                // The observer takes isLoad as its second argument, so the caller picks that flag
                // per page.
                override fun doOnNext(responses: BaseResponsesAsList<FamilyBean>) {
                    if (responses.code == 200 && responses.data != null) {
                        // The coroutine is resumed before the cache is written, so the caller gets
                        // the list without waiting for the SpUtils write.
                        continuation.resume(responses.data)
                        if (pageIndex == 1) {
                            // Only page 1 is saved; later pages never overwrite the cached first
                            // page.
                            SpUtils.put("family_ranking_list", GsonUtils.toJson(responses.data))
                        }
                    } else {
                        // A response with a code other than 200, or without data, resumes with
                        // null and then shows the server message.
                        continuation.resume(null)
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    // Errors give null without a toast here, unlike the non-200 branch above.
                    continuation.resume(null)
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    // 获取推荐家族列表基础数据
    suspend fun getFeaturedFamilyList(
        context: Context,
        isLoad: Boolean,
        pageIndex: Int,
        pageSize: Int
    ):List<FamilyBean>? = suspendCoroutine { continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .getFeaturedList(pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesList<FamilyBean>>(context, isLoad){
                // Uses BaseResponsesList, whose records field holds the list handed to the caller,
                // instead of the BaseResponsesAsList type used by getHotFamilyList.
                override fun doOnNext(responses: BaseResponsesList<FamilyBean>) {
                    if (responses.code == 200 && responses.data != null) {
                        // The caller receives records, while the null check above and the cached
                        // JSON below both use data.
                        continuation.resume(responses.records)
                        if (pageIndex == 1) {
                            // Writes to the same family_ranking_list key as getHotFamilyList and
                            // getNewFamilyList, so whichever first page loads last replaces the
                            // stored JSON.
                            SpUtils.put("family_ranking_list", GsonUtils.toJson(responses.data))
                        }
                    } else {
                        // Non-200 codes and null data both give the caller null, followed by the
                        // server message as a toast.
                        continuation.resume(null)
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                // Any error reported to doOnError gives null, and no toast is shown on this path.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    continuation.resume(null)
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    // 获取最新家族列表基础数据
    suspend fun getNewFamilyList(
        context: Context,
        isLoad: Boolean,
        pageIndex: Int,
        pageSize: Int
    ):List<FamilyBean>? = suspendCoroutine { continuation ->
        NetWorkManager.create(FamilyApiService::class.java)
            .getNewList(pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponsesList<FamilyBean>>(context, isLoad){
                // Same flow as getFeaturedFamilyList with the getNewList endpoint: records go to
                // the caller and data is what gets checked and cached.
                override fun doOnNext(responses: BaseResponsesList<FamilyBean>) {
                    if (responses.code == 200 && responses.data != null) {
                        // The caller receives records, while the null check and the cached JSON use
                        // data.
                        continuation.resume(responses.records)
                        if (pageIndex == 1) {
                            // Page 1 again goes to the shared family_ranking_list key, replacing
                            // whatever the hot or featured loaders stored there.
                            SpUtils.put("family_ranking_list", GsonUtils.toJson(responses.data))
                        }
                    } else {
                        // Null is resumed first, then the server message is shown.
                        continuation.resume(null)
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                // Errors resume with null and show no toast, so callers must handle null
                // themselves.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    continuation.resume(null)
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }
}

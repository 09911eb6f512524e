/*
 * Retrofit endpoints for video effects: one call fetches the effect categories and the other
 * fetches one page of effects in a category, both as RxJava Observables.
 */
package com.faceunity.model

import com.faceunity.entity.BeanEffectClassify
import com.faceunity.entity.Effect
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.base.BaseResponsesList

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Instances come from NetWorkManager.create, which supplies the base URL that these absolute paths
 * are resolved against.
 */
interface VideoEffectsApiService {
    /**
     * 获取特效的分类列表
     */
    @GET("/api_v2/media/effect/getEffectType")
    fun getEffectClassify(): Observable<BaseResponsesAsList<BeanEffectClassify>>

    /**
     * 获取特效列表
     */
    @GET("/api_v2/media/effect/getEffectPageByTypeId")
    fun getEffectListByClassify(
        @Query("effectTypeId") effectTypeId: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponsesList<Effect>>
}

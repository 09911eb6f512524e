/*
 * Groups the Retrofit endpoints for families: lists, rankings, members and admins, moments,
 * missions, sign-in, creation and editing. Each method only describes a request. GET methods put
 * their arguments in query parameters, POST methods put them in URL-encoded form fields, and every
 * method returns an RxJava Observable decoded into one of the shared Base response wrappers.
 * Paging names differ by endpoint: pageIndex is paired with pageCount or pageSize, and the api_v2
 * endpoints use pageNo with pageSize. The server sees whatever name each annotation gives, no
 * matter what the Kotlin parameter is called.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.family.model.ContributionBean
import com.branotia.shots.video.module.family.model.FamilyEpxBean
import com.branotia.shots.video.module.family.model.FamilyMissionBean
import com.branotia.shots.video.module.family.model.FamilyMomentBean
import com.quarenia.common.model.BeanMyFollowOrMyFansList
import com.quarenia.common.model.FamilyAdminBean
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.MyFamilyBean
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.base.BaseResponsesList
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FamilyApiService {

    /**
     * This is a GET, so userId and the paging values go in the query string. The reply is read as
     * BaseResponsesAsList, while joinLists below uses BaseResponses.
     */
    @GET("/api/family/createList")
    fun getCreateList(@Query("userId") userId: String,
                      @Query("pageIndex") pageIndex: Int,
                      @Query("pageCount") pageCount: Int): Observable<BaseResponsesAsList<FamilyBean>>

    @GET("/api/family/joinLists")
    fun getFamilyList(@Query("userId") userId: String,
                      @Query("pageIndex") pageIndex: Int,
                      @Query("pageCount") pageCount: Int): Observable<BaseResponses<MyFamilyBean>>

    /**
     * Takes no arguments and decodes the payload as a plain Int.
     */
    @GET("/api/family/getGenCost")
    fun getGenCost(): Observable<BaseResponses<Int>>

    /**
     * The familyIds parameter is sent under the singular form field familyId. Every other method
     * here with a familyIds parameter does the same, except shareToFamilyMoment.
     */
    @FormUrlEncoded
    @POST("/api/family/searchMemberList")
    fun searchMemberList(@Field("familyId") familyIds: String,
                         @Field("keyword") keyword: String,
                         @Field("pageIndex") pageIndex: Int,
                         @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanMyFollowOrMyFansList>>


    /**
     * The three moment lists below take the same three fields and decode to the same
     * FamilyMomentBean list; they differ only in path.
     */
    @FormUrlEncoded
    @POST("/api/family/getFamilyMoment")
    fun getFamilyMoment(@Field("familyId") familyId: String,
                        @Field("pageIndex") pageIndex: Int,
                        @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<FamilyMomentBean>>

    @FormUrlEncoded
    @POST("/api/family/getFamilyMomentHot")
    fun getFamilyMomentHot(@Field("familyId") familyId: String,
                            @Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<FamilyMomentBean>>

    @FormUrlEncoded
    @POST("/api/family/getFeatureFamilyMoment")
    fun getFeatureFamilyMoment(@Field("familyId") familyId: String,
                        @Field("pageIndex") pageIndex: Int,
                        @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<FamilyMomentBean>>

    @FormUrlEncoded
    @POST("/api/family/getFamilyMissionList")
    fun getFamilyMissionList(@Field("familyId") familyIds: String?,
                             @Field("pageIndex") pageIndex: Int,
                             @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<FamilyMissionBean>>

    /**
     * The Int type is passed through unchanged. getSelfRank below also takes a type, drops the
     * paging fields and returns a single ContributionBean.
     */
    @FormUrlEncoded
    @POST("/api/family/expRankList")
    fun familyRankingList(@Field("familyId") familyIds: String?,
                          @Field("type") type: Int,
                          @Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<ContributionBean>>

    @FormUrlEncoded
    @POST("/api/family/getSelfRank")
    fun getSelfRank(@Field("type") type: Int,
                    @Field("familyId") familyIds: String?): Observable<BaseResponses<ContributionBean>>

    /**
     * This is the only method here whose form field is the plural familyIds; it is sent alongside
     * the mid field.
     */
    @FormUrlEncoded
    @POST("/api/family/shareToFamilyMoment")
    fun shareToFamilyMoment(@Field("familyIds") familyIds: String,
                            @Field("mid") mid: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/family/transferAdmin")
    fun transferAdmin(
            @Field("familyId") familyIds: String,
            @Field("userId") userId: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/family/removeFamilyMoment")
    fun removeFamilyMoment(
            @Field("familyId") familyIds: String,
            @Field("mid") mid: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/family/selfEpx")
    fun getSelfEpx(
            @Field("familyId") familyIds: String?
    ): Observable<BaseResponses<FamilyEpxBean>>

    /**
     * These two paths have no /api prefix, unlike the rest of this interface. The value in the
     * userId parameter is sent as the mid form field.
     */
    @FormUrlEncoded
    @POST("/family/moments/joinFeature")
    fun joinFeature(@Field("familyId") familyIds: String,
                         @Field("mid") userId: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/family/moments/cancelFeature")
    fun cancelFeature(@Field("familyId") familyIds: String,
                         @Field("mid") userId: String): Observable<BaseResponse>



    /**
     * The family id goes into the query string and the reply is a single FamilyBean.
     */
    @GET("/api/family/getFamilyInfo")
    fun getFamilyInfo(@Query("familyId") familyId: String): Observable<BaseResponses<FamilyBean>>

    @FormUrlEncoded
    @POST("/api/family/getRankList")
    fun getRankList(@Field("pageIndex") pageIndex: Int,
                    @Field("pageCount") pageCount: Int): Observable<BaseResponsesAsList<FamilyBean>>

    /**
     * Under api_v2, pageIndex is sent as pageNo and pageCount as pageSize. The reply is decoded as
     * BaseResponsesList, not BaseResponsesAsList.
     */
    @GET("/api_v2/family/getFeaturedFamilyListByPage")
    fun getFeaturedList(@Query("pageNo") pageIndex: Int,
                    @Query("pageSize") pageCount: Int): Observable<BaseResponsesList<FamilyBean>>

    @GET("/api_v2/family/getNewFamilyListByPage")
    fun getNewList(@Query("pageNo") pageIndex: Int,
                                         @Query("pageSize") pageCount: Int): Observable<BaseResponsesList<FamilyBean>>

    @GET("/api/family/memberLists")
    fun getMemberList(@Query("familyId") familyId: String,
                      @Query("pageIndex") pageIndex: Int,
                      @Query("pageCount") pageCount: Int): Observable<BaseResponsesAsList<BeanMyFollowOrMyFansList>>

    /**
     * Each map entry becomes one form field with its value written via toString(), so the caller
     * decides every field name. updateFamily below works the same way.
     */
    @FormUrlEncoded
    @POST("/api/family/generatorFamily")
    fun createFamily(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/family/updateFamily")
    fun updateFamily(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse>


    /**
     * Joining and leaving use one endpoint and are told apart only by the Int in type. A null
     * familyId is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/api/family/join")
    fun joinOrExit(@Field("familyId") familyId: String?,
                   @Field("type") type: Int): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/family/signIn")
    fun signIn(@Field("familyId") familyIds: String?): Observable<BaseResponse>

    /**
     * Like joinLists, this paged admin list is decoded as BaseResponses rather than
     * BaseResponsesAsList.
     */
    @FormUrlEncoded
    @POST("/api/family/adminList")
    fun getAdminList(@Field("familyId") familyIds: String,
                     @Field("pageIndex") pageIndex: Int,
                     @Field("pageSize") pageSize: Int): Observable<BaseResponses<FamilyAdminBean>>

    /**
     * addAdmin, delAdmin and transferAdmin all post the same familyId and userId pair and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("/api/family/addAdmin")
    fun addAdmin(
            @Field("familyId") familyIds: String,
            @Field("userId") userId: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/family/delAdmin")
    fun delAdmin(
            @Field("familyId") familyIds: String,
            @Field("userId") userId: String
    ): Observable<BaseResponse>
}

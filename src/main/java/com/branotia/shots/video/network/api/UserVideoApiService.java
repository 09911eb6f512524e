/*
 * Retrofit interface whose methods each return a cold RxJava Observable for one POST request. Most
 * methods are form-encoded and take either a HashMap whose entries become form fields or named
 * Field arguments. The three delete methods instead take a caller-built RequestBody.
 * followMediaList posts under /api/sysUser rather than /api/media, and report goes to /api/report.
 */
package com.branotia.shots.video.network.api;

import com.branotia.shots.video.module.home.model.TopicBean;
import com.branotia.shots.video.module.mine.model.BeanPublishSuccess;
import com.branotia.shots.video.module.mine.model.BeanReport;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.branotia.shots.video.module.smallvideo.model.BeanSVListData;
import com.branotia.shots.video.module.smallvideo.model.BeanSVListData_v2;
import com.quarenia.common.model.BeanUserVideoList;
import com.quarenia.common.network.base.BaseResponse;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.base.BaseResponsesAsList;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Video feeds, the user's own lists (works, collections, history), publishing and reports.
 * Paths follow the login-only list of ApiEventInterceptor.isNeedLoginNow where a name matches
 * it, otherwise /api/media/&lt;methodName&gt;. Deletions send a JSON body {"videoList":[ids]}.
 */
public interface UserVideoApiService {

    //推荐视频
    @FormUrlEncoded
    @POST("/api/media/getRecommendFindQueue")
    Observable<BeanSVListData_v2> getRecommendFindQueue(@FieldMap HashMap<String, Object> map);

    //相关推荐
    @FormUrlEncoded
    @POST("/api/media/recommendRelevant")
    Observable<BaseResponsesAsList<UserVideoInfo>> recommendRelevant(@Field("sourceMediaId") String sourceMediaId);

    //关注的人的视频
    @FormUrlEncoded
    @POST("/api/sysUser/v2/followMediaList")
    Observable<BeanSVListData> followMediaList(@FieldMap HashMap<String, Object> map);

    //视频详情
    @FormUrlEncoded
    @POST("/api/media/getSmallDetail")
    Observable<BaseResponses<UserVideoInfo>> getSmallDetail(@Field("sourceMediaId") String sourceMediaId);

    //发布视频
    @FormUrlEncoded
    @POST("/api/media/publishing")
    Observable<BaseResponses<BeanPublishSuccess>> videoPublish(@FieldMap HashMap<String, String> map);

    //发布时可选的话题
    @FormUrlEncoded
    @POST("/api/media/getTopicList")
    Observable<BaseResponsesAsList<TopicBean>> getTopicList(@FieldMap HashMap<String, Object> map);

    //分享上报
    @FormUrlEncoded
    @POST("/api/media/addShare")
    Observable<BaseResponses<Object>> addShare(@FieldMap HashMap<String, Object> map);

    //我的作品
    @FormUrlEncoded
    @POST("/api/media/v2/originalList")
    Observable<BeanUserVideoList> getVideoPublishList(@FieldMap HashMap<String, Object> map);

    //我的收藏
    @FormUrlEncoded
    @POST("/api/media/v2/myCollections")
    Observable<BeanUserVideoList> getVideoCollectionList(@FieldMap HashMap<String, Object> map);

    //观看历史
    @FormUrlEncoded
    @POST("/api/media/v2/watchHistory")
    Observable<BeanUserVideoList> getVideoHistoryList(@FieldMap HashMap<String, Object> map);

    /**
     * Not form-encoded; the RequestBody is sent as given, with its own content type.
     */
    @POST("/api/media/delOriginal")
    Observable<BaseResponses<Object>> deleteVideoPublishList(@Body RequestBody body);

    /**
     * Takes the same kind of body as deleteVideoPublishList; the Object type parameter leaves any
     * returned data untyped.
     */
    @POST("/api/media/delMyCollections")
    Observable<BaseResponses<Object>> deleteCollection(@Body RequestBody body);

    /**
     * The third delete follows the same pattern, and its response data is also untyped.
     */
    @POST("/api/media/deleteHistoryUser")
    Observable<BaseResponses<Object>> deleteWatchHistory(@Body RequestBody body);

    //举报原因列表
    @FormUrlEncoded
    @POST("/api/media/getReportList")
    Observable<BaseResponsesAsList<BeanReport>> getReportList(@Field("type") int type);

    //举报
    @FormUrlEncoded
    @POST("/api/report/publish")
    Observable<BaseResponse> report(@Field("categoryId") String categoryId, @Field("content") String content);
}

/*
 * Retrofit interface whose methods each return an RxJava Observable for one POST request; the
 * request runs only when the Observable is subscribed. Form-encoded methods send their Field or
 * FieldMap arguments as form fields. addOrRemoveBlock sends a caller-built RequestBody as is, and
 * methods without arguments post an empty body. Results arrive either as a specific bean or
 * wrapped in BaseResponse, BaseResponses or BaseResponsesAsList.
 */
package com.branotia.shots.video.network.api;

import com.branotia.shots.video.module.home.model.BeanMyFollowOrMyFansList;
import com.branotia.shots.video.module.mine.model.BeanCategory;
import com.branotia.shots.video.module.mine.model.BeanCategoryUser;
import com.branotia.shots.video.module.mine.model.BeanChangeID;
import com.branotia.shots.video.module.mine.model.BeanMusicTitleCategory;
import com.branotia.shots.video.module.mine.model.BeanState;
import com.branotia.shots.video.module.mine.model.BeanUserBlacklist;
import com.branotia.shots.video.module.mine.model.MyLevelBean;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.branotia.shots.video.module.search.bean.BeanSearchAll;
import com.branotia.shots.video.module.search.bean.BeanSearchFamily;
import com.branotia.shots.video.module.search.bean.BeanSearchHashtag;
import com.branotia.shots.video.module.search.bean.BeanSearchUsers;
import com.quarenia.common.model.BeanLogin;
import com.quarenia.common.model.BeanUserInfo;
import com.quarenia.common.network.base.BaseResponse;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.base.BaseResponsesAsList;
import com.video.clip.whole.record.beans.ChooseMusicBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user centre: profile, ID and nickname, level, talent categories, music, search and the
 * blacklist. Paths follow the login-only list of ApiEventInterceptor.isNeedLoginNow where a name
 * matches it, otherwise /api/sysUser/&lt;methodName&gt;.
 */
public interface UserCenterApiService {

    //用户信息
    @POST("/api/sysUser/getUserInfo")
    Observable<BeanUserInfo> getUserInfo();

    //修改资料
    @FormUrlEncoded
    @POST("/api/sysUser/updateUserInfo")
    Observable<BaseResponse> updateUserInfo(@FieldMap Map<String, Object> map);

    //修改头像
    @FormUrlEncoded
    @POST("/api/sysUser/setupUserImgs")
    Observable<BeanLogin> updateAvatar(@Field("avatar") String avatar);

    //修改昵称
    @FormUrlEncoded
    @POST("/api/sysUser/setupUser")
    Observable<BeanLogin> setUserNickName(@FieldMap Map<String, Object> map);

    //修改ID
    @FormUrlEncoded
    @POST("/api/sysUser/updateHashId")
    Observable<BeanChangeID> getChangeID(@Field("hashId") String hashId);

    //等级
    @POST("/api/sysUser/getMyLevelInfo")
    Observable<BaseResponses<MyLevelBean>> getMyLevelInfo();

    //达人申请：类别与状态
    @POST("/api/sysUser/types")
    Observable<BaseResponsesAsList<BeanCategory>> getTypes();

    /**
     * Takes no arguments and returns a list of BeanState, next to getTypes for the talent
     * application.
     */
    @POST("/api/sysUser/state")
    Observable<BaseResponsesAsList<BeanState>> getState();

    /**
     * Form fields are exactly the map's entries, each value sent through toString. A null key or
     * value makes Retrofit throw before any request is made.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/applyTalent")
    Observable<BaseResponse> applyTalent(@FieldMap Map<String, Object> map);

    //兴趣类别与推荐关注
    @POST("/api/sysUser/getCategoryList")
    Observable<BaseResponsesAsList<BeanCategory>> getCategoryList();

    /**
     * The ids travel as one string field, so several ids must already be joined before the call.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/getUserWithCategory")
    Observable<BaseResponsesAsList<BeanCategoryUser>> getUserWithCategory(@Field("ids") String ids);

    /**
     * Returns the nested BeanCategoryUser.User type directly, not grouped by category as in
     * getUserWithCategory.
     */
    @POST("/api/sysUser/userNoCategory")
    Observable<BaseResponsesAsList<BeanCategoryUser.User>> getUserNoCategory();

    /**
     * Like getUserWithCategory, the user ids go out as a single string field.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/addRecommandFollow")
    Observable<BaseResponse> addRecommandFollow(@Field("userIds") String userIds);

    //音乐
    @FormUrlEncoded
    @POST("/api/sysUser/getMusicCategory")
    Observable<BeanMusicTitleCategory> getMusicCategory(@Field("channel") String channel, @Field("type") int type);

    /**
     * Sends whatever keys the caller puts in the map, under the same FieldMap rules as
     * applyTalent.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/getMusicList")
    Observable<BaseResponsesAsList<ChooseMusicBean>> getMusicList(@FieldMap Map<String, Object> map);

    /**
     * Returns the same ChooseMusicBean item type as getMusicList.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/searchAudio")
    Observable<BaseResponsesAsList<ChooseMusicBean>> searchAudio(@Field("keyword") String keyword);

    //搜索
    @FormUrlEncoded
    @POST("/api/sysUser/searchAll")
    Observable<BaseResponses<BeanSearchAll>> searchAll(@Field("keyword") String keyword);

    /**
     * Paged through pageIndex and pageSize fields, sent as decimal text. The three searches below
     * take the same fields.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/searchToUser")
    Observable<BaseResponsesAsList<BeanSearchUsers>> searchToUser(@Field("keyword") String keyword, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Same keyword and paging fields as searchToUser; only the path and item type differ.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/searchToFamily")
    Observable<BaseResponsesAsList<BeanSearchFamily>> searchToFamily(@Field("keyword") String keyword, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Same keyword and paging fields as searchToUser, returning BeanSearchHashtag items.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/searchToHashtag")
    Observable<BaseResponsesAsList<BeanSearchHashtag>> searchToHashtag(@Field("keyword") String keyword, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Returns UserVideoInfo items, the same type as the video detail and related-video calls.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/searchToVideo")
    Observable<BaseResponsesAsList<UserVideoInfo>> searchToVideo(@Field("keyword") String keyword, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    //关注/粉丝列表内搜索
    @FormUrlEncoded
    @POST("/api/sysUser/searchUser")
    Observable<BaseResponsesAsList<BeanMyFollowOrMyFansList>> searchUser(@FieldMap Map<String, Object> map);

    //黑名单
    @FormUrlEncoded
    @POST("/api/sysUser/isBlock")
    Observable<BaseResponse> isBlock(@Field("userId") String userId);

    /**
     * Not form-encoded, so the body's content type and encoding are whatever the caller gave the
     * RequestBody.
     */
    @POST("/api/sysUser/addOrRemoveBlock")
    Observable<BaseResponse> addOrRemoveBlock(@Body RequestBody body);

    /**
     * Paged like the search calls, with no keyword field.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/getBlacklist")
    Observable<BaseResponsesAsList<BeanUserBlacklist>> getBlacklist(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
}

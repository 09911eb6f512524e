/*
 * Retrofit interface for login, logout and token validation, each a POST returning an RxJava
 * Observable of the parsed response. signIn sends the map entries as form-encoded fields; the
 * other two send no parameters.
 */
package com.branotia.shots.video.network.api;

import com.branotia.shots.video.module.login.model.TokenBean;
import com.branotia.shots.video.module.mine.model.BeanLogin;
import com.quarenia.common.network.base.BaseResponses;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApiService {

    //登录
    @FormUrlEncoded
    @POST("/api/login")
    Observable<BeanLogin> signIn(@FieldMap Map<String, Object> map);


    //退出登录
    @POST("/api/quitLogin")
    Observable<BaseResponses> signOut();


    //验证Token
    @POST("/api/newTokenValidator")
    Observable<BaseResponses<TokenBean>> tokenValidate();

}

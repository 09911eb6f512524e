/*
 * Retrofit interface for the open-platform OAuth endpoints: exchanging a code for an access token,
 * refreshing it, and fetching user info. Each parameter is sent as a URL query value, and the JSON
 * body is converted to the declared bean.
 */
package app.net;

import com.galmeto.opensdk_global.bean.TokenBean;
import com.galmeto.opensdk_global.bean.UserInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenPlatformApi {

    /**
     * 获取accessToken
     */
    @GET("openplatform/oauth/getAccessToken")
    Call<TokenBean> getAccessToken(@Query("appId") String appId,
                                    @Query("openplatformCode") String openplatformCode,
                                    @Query("secretKey") String secretKey);

    @GET("openplatform/oauth/refreshAccessToken")
    Call<TokenBean> refreshToken(@Query("appId") String appId,
                                 @Query("refreshToken") String refresh_token);

    @GET("openplatform/oauth/userInfo")
    Call<UserInfoBean> getUserInfo(@Query("openId") String openId,
                                   @Query("accessToken") String accessToken);
}

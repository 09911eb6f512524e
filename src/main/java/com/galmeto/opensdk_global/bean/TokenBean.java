/*
 * Gson-shaped token response: the inherited code and msg, plus a nested Data holding the access
 * token, expiresIn, openId, refresh token and unionid. SK.refreshToken casts its reply to this
 * type and logs it with toString.
 */
package com.galmeto.opensdk_global.bean;

import com.galmeto.opensdk_global.http.BaseResponse;

@SuppressWarnings({"unused", "InnerClassMayBeStatic"})
public class TokenBean extends BaseResponse {


    public Data data;

    // Shows data through Data.toString, together with the inherited code and msg.
    @Override
    public String toString () {
        return "TokenBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public class Data {

        public String accessToken;
        public int expiresIn;
        public String openId;
        public String refreshToken;
        public String unionid;

        @Override
        public String toString () {
            return "Data{" +
                    "accessToken='" + accessToken + '\'' +
                    ", expiresIn=" + expiresIn +
                    ", openId='" + openId + '\'' +
                    ", refreshToken='" + refreshToken + '\'' +
                    ", unionid='" + unionid + '\'' +
                    '}';
        }
    }

}

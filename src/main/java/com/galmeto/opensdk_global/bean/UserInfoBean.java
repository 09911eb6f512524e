/*
 * User info response with nickname, openId, portrait and unionid nested in Data. SK.getUserInfo
 * forwards it only when isSuccess holds.
 */
package com.galmeto.opensdk_global.bean;

import com.galmeto.opensdk_global.http.BaseResponse;

public class UserInfoBean extends BaseResponse {

    public Data data;

    /**
     * Prints only data and leaves out the inherited code and msg.
     */
    @Override
    public String toString () {
        return "UserInfoBean{" +
                "data=" + data +
                '}';
    }

    public class Data {

        public String nickname;
        public String openId;
        public String portrait;
        public String unionid;

        @Override
        public String toString () {
            return "Data{" +
                    "nickname='" + nickname + '\'' +
                    ", openId='" + openId + '\'' +
                    ", portrait='" + portrait + '\'' +
                    ", unionid='" + unionid + '\'' +
                    '}';
        }
    }
}

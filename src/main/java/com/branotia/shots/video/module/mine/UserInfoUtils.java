/*
 * Reads per-account strings through SPUtilsKt under keys built from the stored phone number, and
 * removes them on logout. Every getter defaults to an empty string.
 */
package com.branotia.shots.video.module.mine;

import com.branotia.shots.video.util.SPUtilsKt;

public class UserInfoUtils {
    //获取用户手机号
    public static String getUserPhone(){
        return (String) SPUtilsKt.get("USER_PHONE_NUMBER","");
    }
    //获取用户AppId
    public static String getAppId(){
        // The key is the phone plus a suffix, e.g. phone "123" gives "123APPID"; with no phone
        // stored the key is just "APPID".
        return (String) SPUtilsKt.get(getUserPhone()+"APPID","");
    }
    //获取用户token
    public static String getToken(){
        return (String) SPUtilsKt.get(getUserPhone()+"TOKEN","");
    }
    //获取用户sign
    public static String getSign(){
        return (String) SPUtilsKt.get(getUserPhone()+"SIGN","");
    }
    //获取用户头像
    public static String getPhoto(){
        return (String) SPUtilsKt.get(getUserPhone()+"PHOTO","");
    }
    //获取用户昵称
    public static String getNickName(){
        return (String) SPUtilsKt.get(getUserPhone()+"NAME","");
    }
    //获取用户微信号
    public static String getWeChat(){
        return (String) SPUtilsKt.get(getUserPhone()+"WECHAT","");
    }
    //获取闪屏Logo
    public static String getLogoUrl(){
        // Logo and customer-service entries use fixed keys, not phone-prefixed ones, so they are
        // shared across accounts and untouched by clearAccount.
        return (String) SPUtilsKt.get("wbsp_logo","");
    }
    //获取客服电话
    public static String getCustomerServiceTel(){
        return (String) SPUtilsKt.get("customer_phone","");
    }
    //清空此账号登录缓存
    public static void clearAccount(){
        // Must run while USER_PHONE_NUMBER still holds this account's number, or the built keys
        // will not match the ones the getters read.
        String phone = (String) SPUtilsKt.get("USER_PHONE_NUMBER","");
        SPUtilsKt.remove(phone);
        SPUtilsKt.remove(phone+ "APPID");
        SPUtilsKt.remove(phone+ "TOKEN");
        SPUtilsKt.remove(phone+ "SIGN");
        SPUtilsKt.remove(phone+"NAME");
        SPUtilsKt.remove(phone+"USERID");
        SPUtilsKt.remove(phone+"WECHAT");
        SPUtilsKt.remove(phone+"TEL");
    }
}

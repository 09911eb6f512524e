/*
 * Builds request data from app and device state: a URL query string from a map, and a JSON string
 * of header fields that are read afresh on each call.
 */
package com.branotia.shots.video.util;

import com.branotia.shots.video.VideoShotsApp;
import com.google.gson.JsonObject;
import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.DeviceUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.VersionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParamUtils {

    public static String map2String(Map<String, String> requestAnswer) {
        StringBuilder builder = new StringBuilder();
        // Pairs follow the map's own iteration order; keys go in unchanged and only values are
        // URL-encoded, so the value "a b&c" becomes a+b%26c.
        for (String key : requestAnswer.keySet()) {
            String value = requestAnswer.get(key);
            // Null values are dropped entirely rather than sent as empty parameters.
            if (value == null) {
                continue;
            }
            try {
                value = URLEncoder.encode(value, "UTF-8");
                builder.append(key).append("=").append(value).append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (builder.length() > 0) {
            builder = builder.delete(builder.length() - 1, builder.length());
        }

        // The trailing & was trimmed above; an empty map, or one holding only null values, yields
        // just "?".
        return "?" + builder.toString();
    }

    public static String getHeaders(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Content-Type", "application/json;charset=utf-8");
        jsonObject.addProperty("platform", "1");
        jsonObject.addProperty("application_id", BaseApplication.Companion.instance().getCurProcessName());
        jsonObject.addProperty("uid", UserModel.getInstance().getUserUid());
        jsonObject.addProperty("did", DeviceUtils.getUDID());
        jsonObject.addProperty("channel", ChannelUtil.getChannel());
        jsonObject.addProperty("version_name", VersionUtils.getVersionName(VideoShotsApp.getAppContext()));
        // The version code and the emulator flag are turned into strings, so they appear quoted in
        // the JSON, such as "0" or "1" for is_emulator.
        jsonObject.addProperty("version_code", VersionUtils.getVersionCode(VideoShotsApp.getAppContext()) + "");
        jsonObject.addProperty("user_agent", BaseApplication.Companion.instance().getUserAgent());
        jsonObject.addProperty("is_emulator", (DeviceUtils.isEmulator() ? 1 : 0) + "");
        jsonObject.addProperty("network_type", NetworkUtils.getNetworkType());
        jsonObject.addProperty("system_version", DeviceUtils.getSystemVersion());
        jsonObject.addProperty("system_language", DeviceUtils.getSystemLanguage());
        jsonObject.addProperty("token", UserModel.getInstance().getToken());
        return jsonObject.toString();
    }
}

/*
 * Builds the parameter maps for recommendation, app update, comment, followed-media and
 * author-video requests, plus a multipart part for uploading an image file. Every map builder
 * clears and refills one shared static HashMap and returns that same instance. A returned map must
 * therefore be used before the next builder call, and calls from different threads share it.
 */
package com.branotia.shots.video.network;

import com.branotia.shots.video.VideoShotsApp;
import com.quarenia.common.utils.VersionUtils;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.DeviceUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 公共参数
 */

public class PublicParamsHelper {

    private static WeakReference<CompositeDisposable> disposable;

    /**
     * Returns the referent of the weak field when the field is set; otherwise it returns a fresh
     * CompositeDisposable whose weak wrapper is dropped at once, so each such call gets a new
     * container.
     */
    public static CompositeDisposable getWeakDisposable() {

        if (disposable != null) {
            return disposable.get();
        } else
            return new WeakReference<>(new CompositeDisposable()).get();
    }

    private static HashMap<String, Object> params = new HashMap<>();

    /**
     * Every builder runs this reset first; without the clear, keys from the previous request would
     * carry over into the next one.
     */
    private static void buildMap() {
        if (params == null)
            params = new HashMap<>();
        params.clear();
    }

    //大家都在看
    public static HashMap<String, Object> requestRecommendationList(int watchMode, int typeId, int flag) {
        buildMap();
        // watchMode 1 sends the paging value as "flag", 0 sends it as "pageIndex", and any other
        // mode sends neither key.
        if (watchMode == 1) {
            params.put("flag", flag);
        }
        if (watchMode == 0) {
            params.put("pageIndex", flag);
        }
        params.put("watchMode", watchMode);
        params.put("pageSize", "12");


        // A typeId of -1 leaves categoryId out of the request.
        if (typeId != -1) {
            params.put("categoryId", typeId);
        }

        if (DeviceUtils.getUDID() != null) {
            params.put("did", DeviceUtils.getUDID());
        }
        params.put("channel", ChannelUtil.getChannel());
        return params;
    }

    //app版本更新
    public static HashMap<String, Object> getAppParams() {
        buildMap();
        params.put("channel", ChannelUtil.getChannel());
        params.put("appType", 1);
        params.put("versionCode", VersionUtils.getVersionCode(VideoShotsApp.getAppContext()));

        return params;
    }

    public static MultipartBody.Part doImageFile(String path) {
        File file = new File(path);// 把file封装进表单里
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filenPart = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        return filenPart;
    }

    public static HashMap<String, Object> commentVideo(String vid, String text, long beCmtId) {
        buildMap();
        params.put("videoId", vid);
        params.put("txt", text);
        params.put("beCmtId", beCmtId);
        // Unlike requestRecommendationList, did is put here even when getUDID returns null.
        params.put("did", DeviceUtils.getUDID());
        return params;
    }

    public static HashMap<String, Object> followMediaList(int watchMode, int pageIndex, int pageSize) {
        buildMap();
        params.put("watchMode", watchMode);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return params;
    }

    public static HashMap<String, Object> authorVideoList(int colect, int pageSize, int flag, String userId) {
        buildMap();
        params.put("collect", colect);
        params.put("pageSize", pageSize);
        params.put("watchMode", 1);
        params.put("pageIndex", flag);
        params.put("followUserId", userId);
        return params;
    }


}

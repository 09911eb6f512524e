/*
 * Builds the request-parameter maps the app sends to its API, plus a multipart image part and a
 * disposable container. Each synchronized builder calls buildMap, which swaps the shared static
 * params field for an empty HashMap, then fills that map with its keys and returns it. The class
 * lock covers the swap and all the puts, so two threads never write into the same map. Channel,
 * version and page-size values come from ChannelUtil, VersionUtils and the constants below.
 */
package com.quarenia.common.network;

import com.quarenia.common.base.BaseApplication;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.VersionUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every builder fills and returns a new map, so a later call leaves a map a caller may still hold
 * untouched.
 */
public class PublicParamsHelper {

    /**
     * Kept as a String, so builders that use it send "12" as text, while followMediaList and
     * authorVideoList put int page sizes.
     */
    public static final String SMALL_DEFAULT_PAGE_SIZE = "12";
    public static final String HOME_DEFAULT_PAGE_SIZE = "12";

    private static WeakReference<CompositeDisposable> disposable = null;

    /**
     * With a stored reference, this returns whatever that reference still points to, which is null
     * once the container has been garbage collected.
     */
    public static CompositeDisposable getWeakDisposable() {
        if (disposable != null) {
            return disposable.get();
        }
        // the field is not set here, so every call without a stored reference gets a new instance
        return new WeakReference<>(new CompositeDisposable()).get();
    }

    private static HashMap<String, Object> params = new HashMap<>();

    /**
     * A new map keeps keys from an earlier builder out of the next request.
     */
    private static void buildMap() {
        if (params == null) {
            params = new HashMap<>();
        }
        params = new HashMap<>();
    }

    /**
     * @param watchMode watch mode; 1 pages by "flag", 0 by "pageIndex"
     * @param categoryId categoryId, -1 for none
     */
    public static synchronized HashMap<String, Object> requestRecommendationList(
                                                                    int watchMode,
                                                                    int categoryId,
                                                                    int pageNum) {
        // buildMap and every put run under the class lock because params is one static field
        // shared by all builders; without the lock, another thread could swap in its own map
        // between this call and the puts below.
        buildMap();
        // Example: watchMode 1, categoryId -1, pageNum 3 gives flag=3, watchMode=1, pageSize="12"
        // and channel, with no categoryId; a watchMode other than 0 or 1 adds neither paging key.
        if (watchMode == 1) {
            params.put("flag", pageNum);
        }
        if (watchMode == 0) {
            params.put("pageIndex", pageNum);
        }
        params.put("watchMode", watchMode);
        params.put("pageSize", HOME_DEFAULT_PAGE_SIZE);

        if (!(categoryId == -1)) {
            params.put("categoryId", categoryId);
        }
        params.put("channel", ChannelUtil.getChannel());
        return params;
    }


    public static synchronized HashMap<String, Object> getAppParams(){
        buildMap();
        params.put("channel", ChannelUtil.getChannel());
        params.put("appType", 1);
        params.put("versionCode", VersionUtils.getVersionCode(
                BaseApplication.Companion.instance()
        ));
        return params;
    }


    public static MultipartBody.Part doImageFile(String key) {
        File file = new File(key);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        return MultipartBody.Part.createFormData("file",
                file.getName(), requestBody);

    }

    public static synchronized HashMap<String, Object> commentVideo(String newsId,
                                                       String commentStr,
                                                       long commentId) {
        buildMap();
        // The newsId argument is sent under "videoId", and commentId goes under "beCmtId" as a
        // long.
        params.put("videoId", newsId);
        params.put("txt", commentStr);
        params.put("beCmtId", commentId);
        return params;
    }

    public static synchronized HashMap<String, Object> followMediaList(int mode, int pageIndex, int pageSize) {
        buildMap();
        params.put("watchMode", mode);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return params;
    }

    public static synchronized HashMap<String, Object> authorVideoList(int isCollect, int pageSize,
                                                          int pageIndex, String mediaId) {
        buildMap();
        params.put("collect", isCollect);
        params.put("pageSize", pageSize);
        // watchMode is fixed to 1 here, yet paging still uses pageIndex, unlike
        // requestRecommendationList, where mode 1 pages by flag.
        params.put("watchMode", 1);
        params.put("pageIndex", pageIndex);
        params.put("followUserId", mediaId);
        return params;
    }
}

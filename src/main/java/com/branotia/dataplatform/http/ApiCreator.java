/*
 * Builds Retrofit service proxies for an interface class through the shared OkHttpWrapper, using
 * either the wrapper's own Retrofit or a base URL the caller supplies.
 */
package com.branotia.dataplatform.http;

import android.content.Context;

public class ApiCreator {

    public static <T> T createApi(Context context, Class<T> tClass) {
        // Returns null instead of throwing when either argument is null.
        if (context == null || tClass == null) return null;
        OkHttpWrapper wrapper = OkHttpWrapper.getInstance(context);
        return wrapper.getRetrofit().create(tClass);
    }

    /**
     * 获取个性化Retrofit配置，提供自己的 baseUrl
     */
    public static <T> T createApi(Context context, Class<T> tClass, String baseUrl) {
        if (context == null || tClass == null) return null;

        OkHttpWrapper wrapper = OkHttpWrapper.getInstance(context);
        return wrapper.create(baseUrl, tClass);
    }
}

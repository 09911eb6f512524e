/*
 * Builds one OkHttpClient and one default Retrofit for the data platform on the first getInstance,
 * from an OkHttpConfig made with the application context. The config supplies the client's
 * interceptors, the base URL and the converter factories. create builds another Retrofit for a
 * different base URL on the same client and converters.
 */
package com.branotia.dataplatform.http;

import android.content.Context;

import com.branotia.dataplatform.http.config.OkHttpConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One OkHttp client and Retrofit for the data platform, built from OkHttpConfig.
 */
public class OkHttpWrapper {
    private static OkHttpWrapper instance;

    private final OkHttpConfig mConfig;
    private final OkHttpClient mClient;
    private final Retrofit mRetrofit;

    /**
     * Locked so concurrent first calls build one wrapper; the application context keeps the
     * singleton from holding an activity.
     */
    public static synchronized OkHttpWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpWrapper(context.getApplicationContext());
        }
        return instance;
    }

    private OkHttpWrapper(Context context) {
        mConfig = new OkHttpConfig(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        for (Interceptor interceptor : mConfig.getInterceptors()) {
            // Interceptors are added in the order the config lists them.
            builder.addInterceptor(interceptor);
        }
        mClient = builder.build();
        // Must follow mClient's assignment, since build attaches mClient.
        mRetrofit = build(mConfig.getBaseUrl());
    }

    private Retrofit build(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(mClient);
        for (Converter.Factory factory : mConfig.getConverter()) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * A Retrofit of its own for this base URL, on the same client.
     */
    public <T> T create(String baseUrl, Class<T> tClass) {
        // Builds a new Retrofit on every call; nothing is cached.
        return build(baseUrl).create(tClass);
    }
}

/*
 * Supplies the API client's settings. These are an interceptor list holding ApiEventInterceptor, a
 * converter list with Scalars before Gson, and a base URL that ApiDomainManager is asked for on
 * every call. Both lists are built once in the constructor and handed out as the same mutable
 * instances, so anything a caller adds stays in this config.
 */
package com.quarenia.common.network.config;

import com.quarenia.common.network.api.ApiDomainManager;
import com.quarenia.common.network.interceptor.ApiEventInterceptor;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 默认 配置 设置: the app's API client, with the common headers and token checks of ApiEventInterceptor.
 */
public class OkHttpConfig implements IOkHttpConfig {
    private List<Interceptor> mInterceptors;
    private List<Converter.Factory> mConverterFactories;

    public OkHttpConfig() {
        mInterceptors = new ArrayList<>();
        mInterceptors.add(new ApiEventInterceptor());
        mConverterFactories = new ArrayList<>();
        // Order matters because Retrofit uses the first factory that accepts a type and Gson
        // accepts any type. With the lists added in this order, Scalars gets String and primitive
        // bodies before Gson can.
        mConverterFactories.add(ScalarsConverterFactory.create());
        mConverterFactories.add(GsonConverterFactory.create());
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return mInterceptors;
    }

    @Override
    public List<Converter.Factory> getConverter() {
        return mConverterFactories;
    }

    @Override
    public String getBaseUrl() {
        return ApiDomainManager.getBaseUrlDomain();
    }

    @Override
    public Cache getCache() {
        // No cache, hostname verifier or socket factory is given by this config; each of the three
        // getters returns null.
        return null;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

    @Override
    public SSLSocketFactory getSSlSocketFactory() {
        return null;
    }
}

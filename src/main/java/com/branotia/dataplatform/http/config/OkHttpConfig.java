/*
 * Default client settings: the constructor adds one interceptor that puts app and device headers
 * on each request, and registers a scalars converter and then a Gson converter. The base URL is
 * fixed, and no cache, hostname verifier or SSL factory is supplied.
 */
package com.branotia.dataplatform.http.config;

import android.content.Context;

import com.branotia.dataplatform.http.interceptor.CTRequestInterceptor;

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
 * 默认 配置 设置
 */
public class OkHttpConfig implements IOkHttpConfig {
    private List<Interceptor> mInterceptors;
    private List<Converter.Factory> mConverterFactories;


    public OkHttpConfig(Context context) {
        initInterceptors(context);
        initConverters();
    }

    private void initInterceptors(Context context) {
        mInterceptors = new ArrayList<>();
        // The interceptor keeps this context and reads device, screen and network values from it
        // on every request.
        mInterceptors.add(new CTRequestInterceptor(context));
    }

    private void initConverters() {
        mConverterFactories = new ArrayList<>();
        // Retrofit uses the first factory that accepts a type, and Gson accepts almost any type,
        // so scalars must come first for String and primitive bodies to stay plain text.
        mConverterFactories.add(ScalarsConverterFactory.create());
        mConverterFactories.add(GsonConverterFactory.create());
    }

    @Override
    public List<Interceptor> getInterceptors() {
        if (mInterceptors == null) return new ArrayList<>();
        return mInterceptors;
    }

    @Override
    public List<Converter.Factory> getConverter() {
        return mConverterFactories;
    }

    @Override
    public String getBaseUrl() {
        return "http://collector.example/";
    }

    @Override
    public Cache getCache() {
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

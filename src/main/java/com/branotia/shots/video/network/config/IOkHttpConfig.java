/*
 * Supplies what an OkHttp and Retrofit client setup needs: base URL, response cache, TLS socket
 * factory, hostname verifier, Retrofit converter factories and the interceptor list.
 * Implementations decide each value, and the interface holds no state.
 */
package com.branotia.shots.video.network.config;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;

import retrofit2.Converter;

public interface IOkHttpConfig {

    /**
     * 获取BaseUrl
     */
    String getBaseUrl();

    /**
     * 获取缓存
     */
    Cache getCache();

    /**
     * 获取SSlSocketFactory
     */
    SSLSocketFactory getSSlSocketFactory();

    /**
     * 获取HostnameVerifier
     */
    HostnameVerifier getHostnameVerifier();

    /**
     * 获取解析器
     */
    List<Converter.Factory> getConverter();

    /**
     * 获取拦截器
     */
    List<Interceptor> getInterceptors();

}

/*
 * Contract for supplying HTTP client and Retrofit settings: an interceptor list, converter
 * factories, a base URL, and an optional cache, hostname verifier and SSL socket factory, with
 * OkHttpConfig as the implementation shown.
 */
package com.branotia.dataplatform.http.config;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;

import retrofit2.Converter;

public interface IOkHttpConfig {
    /**
     * 拦截器
     */
    List<Interceptor> getInterceptors();

    /**
     * 转换器
     */
    List<Converter.Factory> getConverter();

    /**
     * BaseUrl
     */
    String getBaseUrl();

    /**
     * 设置缓存
     */
    Cache getCache();
    

    /**
     * 校验Host
     */
    HostnameVerifier getHostnameVerifier();

    /**
     * SSL套接字工厂
     */
    SSLSocketFactory getSSlSocketFactory();
    
}

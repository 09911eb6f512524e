/*
 * Supplies what an OkHttp client and Retrofit instance are built from: base URL, cache, converter
 * factories, interceptors, and TLS hostname verifier and socket factory.
 */
package com.quarenia.common.network.config;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;

import retrofit2.Converter;

public interface IOkHttpConfig {
    String getBaseUrl();

    Cache getCache();

    List<Converter.Factory> getConverter();

    List<Interceptor> getInterceptors();

    HostnameVerifier getHostnameVerifier();

    SSLSocketFactory getSSlSocketFactory();
}

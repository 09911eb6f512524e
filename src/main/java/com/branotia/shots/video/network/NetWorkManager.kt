/*
 * Holds one shared OkHttp client and a default Retrofit for the app's API services. The client is
 * built lazily from config's cache and interceptors, registered with RetrofitUrlManager, and given
 * 7-second read and connect timeouts; every Retrofit built here reuses that one client.
 * create(service) uses the current default Retrofit, create(baseUrl, service) builds a fresh
 * Retrofit on each call, and updateUrl replaces the default.
 */
package com.branotia.shots.video.network

import com.branotia.shots.video.network.api.ApiDomainManager
import com.quarenia.common.network.config.OkHttpConfig
import com.branotia.shots.video.util.CollectionUtils

import java.util.concurrent.TimeUnit

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetWorkManager {

    val config: OkHttpConfig by lazy { OkHttpConfig() }

    private val okHttpClient: OkHttpClient by lazy {
        val okHttpBuilder = OkHttpClient.Builder()
        if (config.cache != null) okHttpBuilder.cache(config.cache)
        if (!CollectionUtils.isEmpty(config.interceptors)) {
            for (interceptor in config.interceptors) okHttpBuilder.addInterceptor(interceptor)
        }
        RetrofitUrlManager.getInstance().with(okHttpBuilder)
            .readTimeout(7, TimeUnit.SECONDS)
            .connectTimeout(7, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Built eagerly when this object initializes, which also builds okHttpClient and reads config
     * then, so later edits to config do not reach the client.
     */
    private var mRetrofit: Retrofit? = buildRetrofit()

    val retrofit: Retrofit
        get() {
            return mRetrofit ?: buildRetrofit()
        }

    private fun buildRetrofit(url: String = ApiDomainManager.getBaseUrlDomain()): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(url)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient)
        }.build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    fun <T> create(baseUrl: String, service: Class<T>): T {
        return buildRetrofit(baseUrl).create(service)
    }

    /**
     * Services already created keep their old base URL; only later create(service) calls use the
     * new one.
     */
    fun updateUrl(url: String) {
        mRetrofit = buildRetrofit(url)
    }
}

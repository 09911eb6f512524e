/*
 * Provides Retrofit services over one shared OkHttp client, built lazily from the config's cache
 * and interceptors with 7-second read and connect timeouts. A Retrofit for the default domain is
 * built when the object initializes, and updateUrl replaces it. create(service) uses whichever
 * Retrofit is current, while create(baseUrl, service) builds a fresh one on each call.
 */
package com.quarenia.common.network

import com.quarenia.common.network.api.ApiDomainManager
import com.quarenia.common.network.config.OkHttpConfig
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetWorkManager {

    val config: OkHttpConfig by lazy {OkHttpConfig()}

    private val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        if (config.cache != null) {
            builder.cache(config.cache)
        }
        if (config.interceptors.isNotEmpty()) {
            for (interceptor in config.interceptors) {
                builder.addInterceptor(interceptor)
            }
        }

        RetrofitUrlManager.getInstance().with(builder)
                .readTimeout(7, TimeUnit.SECONDS)
                .connectTimeout(7, TimeUnit.SECONDS)
                .build()
    }

    /**
     * This must stay below config and okHttpClient, because object properties initialize in order
     * and buildRetrofit needs their lazy delegates already set.
     */
    private var mRetrofit: Retrofit? = buildRetrofit()

    val retrofit: Retrofit
        get() = mRetrofit ?: buildRetrofit()

    private fun buildRetrofit(url: String = ApiDomainManager.getBaseUrlDomain()): Retrofit {
        return Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    fun updateUrl(url: String?) {
        // A null URL, or one shorter than 8 characters, is ignored, so the previous Retrofit stays
        // active.
        if (url != null && url.length >= 8) {
            mRetrofit = buildRetrofit(url)
        }
    }
    /**
     * This does not touch mRetrofit; each call builds and discards a new Retrofit.
     */
    fun <T> create(baseUrl:String, service: Class<T>):T{
        return buildRetrofit(baseUrl).create(service)
    }

}

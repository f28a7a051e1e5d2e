/*
 * Builds one shared Retrofit client for the backend and hands out service proxies made from it.
 * The first call to any get variant builds the OkHttp client, with its header, logging and
 * backend-host interceptors and timeouts, and the Retrofit instance wrapping it. Every later call
 * reuses that instance, so interceptors and timeouts are set only once for the whole process.
 */
package com.dalnezo.app.network

import com.blankj.utilcode.util.AppUtils
import com.dalnezo.app.network.api.IApi
import com.dalnezo.app.network.interceptor.BackendHostInterceptor
import com.dalnezo.app.network.interceptor.HttpHeaderInterceptor
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Description 网络请求
 */
object Api {
    private const val BASE_URL = "https://api.service.example"

    /**
     * Built on first access, and the default lazy mode is synchronized, so concurrent first calls
     * still share one instance.
     */
    private val retrofit: Retrofit by lazy {
        // log: full requests and bodies (tokens, passwords) only in debug builds
        val oklogInterceptor = HttpLoggingInterceptor("OkGo").also {
            it.setPrintLevel(if (AppUtils.isAppDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            it.setColorLevel(Level.INFO)
        }
        // header
        val headerInterceptor = HttpHeaderInterceptor()

        // Application interceptors run in the order added, so the logger sees headers already
        // added by HttpHeaderInterceptor, but not yet any change made by BackendHostInterceptor.
        val okClient = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS) // 设置连接超时时间
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS) // 设置读返回超时
            .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)  // 设置写入超时
            .retryOnConnectionFailure(true) // 设置是否在网络异常时重试
            .addInterceptor(headerInterceptor)
            .addInterceptor(oklogInterceptor)
            .addInterceptor(BackendHostInterceptor())
            .build()

        // Retrofit asks converter factories in registration order, so Gson is offered each type
        // before the scalars converter.
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }

    /**
     * All three timeouts are 60 seconds each.
     */
    private const val CONNECT_TIME_OUT: Long = 60

    private const val READ_TIME_OUT: Long = 60

    private const val WRITE_TIME_OUT: Long = 60

    fun get(): IApi = get(IApi::class.java)

    /**
     * Each call asks Retrofit for a new proxy, and nothing here caches the result.
     */
    fun <S> get(apiClass: Class<S>): S = retrofit.create(apiClass)

    /**
     * Being reified, this lets callers write Api.get<IApi>() without passing the class.
     */
    inline fun <reified T> get(): T = get(T::class.java)
}

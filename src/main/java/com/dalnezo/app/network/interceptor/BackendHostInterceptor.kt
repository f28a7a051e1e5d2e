package com.dalnezo.app.network.interceptor

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the backend named by the system property "backend.url" (for instance
 * http://127.0.0.1:8080, the stand-in server), keeping path and query. Without it the code's own
 * hosts stay.
 */
class BackendHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty("backend.url")?.toHttpUrl()
        if (backend == null) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

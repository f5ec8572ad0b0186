package com.belvavio.apps.data.http.interceptor

import android.content.Context
import com.belvavio.apps.data.http.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network the request may only be answered from the cache.
 */
class CacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // FORCE_CACHE answers from the cache only; with no cached response OkHttp returns a
            // 504.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}

package com.belvavio.apps.data.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the given headers to every request.
 */
class BaseInterceptor(private val headers: Map<String, String>?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // addHeader appends, so a name already on the request gets a second value. A null map adds
        // nothing.
        headers?.forEach { (name, value) -> builder.addHeader(name, value) }
        return chain.proceed(builder.build())
    }
}

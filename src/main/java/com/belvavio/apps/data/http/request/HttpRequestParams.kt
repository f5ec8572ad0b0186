/*
 * Mutable holder for one request's endpoint path, optional method and field map, filled by
 * HttpRequestParamHelper.
 */
package com.belvavio.apps.data.http.request

import okhttp3.internal.http.HttpMethod

class HttpRequestParams {
    var method: HttpMethod? = null
    var url: String? = null
    var params = HashMap<String,Any>()
    var from = "Android"
    val code = 10000
    val oem = "API"
}

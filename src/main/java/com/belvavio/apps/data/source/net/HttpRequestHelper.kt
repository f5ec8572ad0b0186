/*
 * Builds and sends each remote request. HttpRequestParamHelper supplies a params map and URL path,
 * credential fields chosen by YHSPUtils.netMode are added, and Gson turns the map into JSON. The
 * service gets a full URL, an eight-character slice of that JSON's MD5, and the JSON as the body.
 * Most calls go to IPConfig.enterpriseServerUrl, but login and record config use IPConfig.baseUrl.
 * A null URL path gives a null Observable and sends nothing. One shared instance is created on the
 * first getInstance call and cleared by destroyInstance.
 */
package com.belvavio.apps.data.source.net

import com.google.gson.Gson
import com.belvavio.apps.config.IPConfig
import com.belvavio.apps.data.http.request.HttpRequestParamHelper
import com.belvavio.apps.data.http.request.HttpRequestParams
import com.belvavio.apps.data.http.response.BaseEntity
import com.belvavio.apps.data.http.service.HttpApiService
import com.belvavio.apps.data.source.HttpDataSource
import com.belvavio.apps.entity.analysis.DialLimitConfig
import com.belvavio.apps.entity.analysis.DialNumber
import com.belvavio.apps.entity.analysis.LoginAnalysis
import com.belvavio.apps.entity.analysis.RecordConfig
import com.belvavio.apps.manager.YHSPUtils
import com.belvavio.apps.utils.ConvertUtils
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 描述：请求数据实际处理类
 */
class HttpRequestHelper private constructor(private val apiService: HttpApiService) : HttpDataSource {

    /**
     * 增加 token 等信息
     */
    private fun addCommonParameters(requestParams: HttpRequestParams): HttpRequestParams {
        // A netMode of 0 adds userId and token; any other value adds id and verify instead. The
        // map is changed in place and the same object is returned, so the caller's reassignment
        // keeps the same params.
        if (YHSPUtils.netMode == 0) {
            requestParams.params["userId"] = YHSPUtils.appId
            requestParams.params["token"] = YHSPUtils.appToken
        } else {
            requestParams.params["id"] = YHSPUtils.loginId
            requestParams.params["verify"] = YHSPUtils.loginVerify
        }
        return requestParams
    }

    override fun getDialLimitConfig(): Observable<BaseEntity<DialLimitConfig>>? {
        var requestParams = HttpRequestParamHelper.getDialLimitConfig()
        requestParams = addCommonParameters(requestParams)
        // Serializing after addCommonParameters puts the credentials into the JSON. The hash and
        // the body come from this one string, so they always match.
        val json = Gson().toJson(requestParams.params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = requestParams.url
        // substring(1, 9) keeps the characters at indices 1 through 8, which is eight characters.
        // It needs encodeMd5 to return a non-null string of at least nine characters, or the call
        // throws.
        return if (url == null) null else apiService.getDialLimitConfig(
            IPConfig.enterpriseServerUrl + url,
            ConvertUtils.encodeMd5(json)!!.substring(1, 9),
            body
        )
    }

    override fun getLoginAndLimitConfig(
        account: String, passWord: String
    ): Observable<BaseEntity<LoginAnalysis>>? {
        var requestParams = HttpRequestParamHelper.getLoginAndLimitConfig(account, passWord)
        requestParams = addCommonParameters(requestParams)
        val json = Gson().toJson(requestParams.params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = requestParams.url
        // Login is the only call here besides recordConfig that is built on IPConfig.baseUrl
        // rather than the enterprise server URL.
        return if (url == null) null else apiService.login(
            IPConfig.baseUrl + url,
            ConvertUtils.encodeMd5(json)!!.substring(1, 9),
            body
        )
    }

    override fun checkDialLimit(phone: String): Observable<BaseEntity<String>>? {
        var requestParams = HttpRequestParamHelper.checkDialLimit(phone)
        requestParams = addCommonParameters(requestParams)
        val json = Gson().toJson(requestParams.params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = requestParams.url
        // Unlike the other calls, this one goes through baseString, so the payload comes back as a
        // plain String inside BaseEntity.
        return if (url == null) null else apiService.baseString(
            IPConfig.enterpriseServerUrl + url,
            ConvertUtils.encodeMd5(json)!!.substring(1, 9),
            body
        )
    }

    override fun checkDialNumber(phone: String): Observable<BaseEntity<DialNumber>>? {
        var requestParams = HttpRequestParamHelper.checkDialNumber(phone)
        requestParams = addCommonParameters(requestParams)
        val json = Gson().toJson(requestParams.params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = requestParams.url
        return if (url == null) null else apiService.checkDialNumber(
            IPConfig.enterpriseServerUrl + url,
            ConvertUtils.encodeMd5(json)!!.substring(1, 9),
            body
        )
    }

    override fun dialCloudPhone(
        calla: String,
        callees: String,
        xNumber: String,
        type: Int,
        bid: String?,
        xiaokeCallId: String?,
        xiaokeCustomParam: String?
    ): Observable<BaseEntity<Any>>? {
        var requestParams = HttpRequestParamHelper.dialCloudPhone(
            calla, callees, xNumber, type,
            bid, xiaokeCallId, xiaokeCustomParam
        )
        requestParams = addCommonParameters(requestParams)
        val json = Gson().toJson(requestParams.params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = requestParams.url
        // apiService.base types the payload as Any, so callers get no typed data beyond BaseEntity
        // itself.
        return if (url == null) null else apiService.base(
            IPConfig.enterpriseServerUrl + url,
            ConvertUtils.encodeMd5(json)!!.substring(1, 9),
            body
        )
    }

    override fun recordConfig(model: String): Observable<BaseEntity<RecordConfig>>? {
        // Credentials are not added here, so the JSON holds only what
        // HttpRequestParamHelper.recordConfig puts in the map.
        val requestParams = HttpRequestParamHelper.recordConfig(model)
        val json = Gson().toJson(requestParams.params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val url = requestParams.url
        return if (url == null) null else apiService.getRecordConfig(
            IPConfig.baseUrl + url,
            ConvertUtils.encodeMd5(json)!!.substring(1, 9),
            body
        )
    }

    companion object {

        /**
         * Volatile makes a write from one thread visible to threads that read INSTANCE outside the
         * lock.
         */
        @Volatile
        private var INSTANCE: HttpRequestHelper? = null

        fun getInstance(apiService: HttpApiService): HttpRequestHelper? {
            // The outer check skips locking once an instance exists. The inner check stops two
            // waiting threads from each building one. Once an instance exists, the apiService
            // passed to later calls is ignored.
            if (INSTANCE == null) {
                synchronized(HttpRequestHelper::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = HttpRequestHelper(apiService)
                    }
                }
            }
            return INSTANCE
        }

        /**
         * After this, the next getInstance builds a fresh instance with whatever apiService it
         * receives.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}

/*
 * Builds the HttpRequestParams for the dial, number-check, cloud-call, login-limit and
 * record-config requests. Each public builder gets a fresh object from getCommonParams with the
 * endpoint path set, then fills its params map with the request fields. Most builders choose the
 * SDK path when YHSPUtils.netMode is 0 and the V5 path for any other value, so netMode has to be
 * set before they are called. The login-limit and record-config builders always use one fixed
 * path.
 */
package com.belvavio.apps.data.http.request

import com.belvavio.apps.manager.YHApiUtil
import com.belvavio.apps.manager.YHSPUtils
import com.belvavio.apps.utils.ConvertUtils

/**
 * http请求参数
 */
object HttpRequestParamHelper {

    /**
     * The url holds only the relative endpoint path; method stays null and the params map starts
     * empty, ready for the caller to fill.
     */
    private fun getCommonParams(httpType: String): HttpRequestParams {
        val params = HttpRequestParams()
        params.url = httpType
        return params
    }

    /**
     * 获取拨号配置
     */
    fun getDialLimitConfig(): HttpRequestParams {
        return getCommonParams(
            if (YHSPUtils.netMode == 0) HttpRequestType.HTTP_SDK_DIAL_CONFIG
            else HttpRequestType.HTTP_V5_DIAL_CONFIG
        )
    }

    /**
     * 登录限制配置获取
     */
    fun getLoginAndLimitConfig(account: String, passWord: String): HttpRequestParams {
        val commonParams = getCommonParams(HttpRequestType.HTTP_LOGIN_LIMIT_CONFIG)
        commonParams.params["from"] = 1
        commonParams.params["mobile"] = account
        // The password goes into the map as the result of ConvertUtils.encodeMd5, not as the raw
        // string.
        commonParams.params["passwd"] = ConvertUtils.encodeMd5(passWord)
        commonParams.params["versionName"] = YHApiUtil.getInstance().getVersion()
        commonParams.params["versionCode"] = 10000
        commonParams.params["oem"] = "SDK"
        return commonParams
    }

    /**
     * 当接口检测号码拨号操作限制
     */
    fun checkDialLimit(phone:String): HttpRequestParams {
        val commonParams =
            getCommonParams(
                if (YHSPUtils.netMode == 0) HttpRequestType.HTTP_SDK_LIMIT_PHONE
                else HttpRequestType.HTTP_V5_LIMIT_PHONE
            )
        commonParams.params["phone"] = phone
        return commonParams
    }

    /**
     * 检测号码
     */
    fun checkDialNumber(phone:String):HttpRequestParams{
        val commonParams =
            getCommonParams(
                if (YHSPUtils.netMode == 0) HttpRequestType.HTTP_SDK_CHECK_NUMBER
                else HttpRequestType.HTTP_V5_CHECK_NUMBER
            )
        commonParams.params["mobileStr"] = phone
        //V5秘书的分机
        if(YHSPUtils.netMode == 1){
            // These two filters are added only when netMode is exactly 1, so any other non-zero
            // mode uses the V5 path without them.
            commonParams.params["status"] = "3"
            commonParams.params["checkType"] = "1"
        }
        return commonParams
    }

    fun dialCloudPhone(calla:String, callees:String, xNumber:String, type:Int, bid:String?, xiaokeCallId:String?,xiaokeCustomParam:String?):HttpRequestParams{
        val commonParams = getCommonParams(
            if (YHSPUtils.netMode == 0) HttpRequestType.HTTP_SDK_DIAL_CLOUD_PHONE
            else HttpRequestType.HTTP_V5_DIAL_CLOUD_PHONE
        )
        commonParams.params["calla"] = calla
        commonParams.params["callees"] = callees
        commonParams.params["type"] = type
        commonParams.params["telx"] = xNumber
        // Optional ids are added only when non-null, so a null argument leaves that key out of the
        // map instead of sending an empty value.
        bid?.let { commonParams.params["subid"]= it }
        xiaokeCallId?.let { commonParams.params["xiaoKeCallId"]= it }
        xiaokeCustomParam?.let {  commonParams.params["xiaoKeCustomParam"]= it }
        return commonParams
    }

    fun recordConfig(model:String):HttpRequestParams{
        val commonParams = getCommonParams(
            HttpRequestType.HTTP_RECORD_CONFIG
        )
        // App credentials are read from YHSPUtils when the request is built, not when it is sent.
        commonParams.params["appId"] = YHSPUtils.appId
        commonParams.params["appToken"] = YHSPUtils.appToken
        commonParams.params["model"] = model
        // check_time is computed on every call by passing the current millis to
        // ConvertUtils.millis2TimeSpan with a unit of 1000.
        commonParams.params["check_time"] = ConvertUtils.millis2TimeSpan(System.currentTimeMillis(),1000)
        return commonParams
    }
}

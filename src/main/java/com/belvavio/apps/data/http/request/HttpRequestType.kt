/*
 * Endpoint paths relative to the server base, in SDK and V5 pairs that HttpRequestParamHelper
 * picks between by netMode. The login-limit and record-config requests each have only one path.
 */
package com.belvavio.apps.data.http.request

object HttpRequestType {
    /**
     * sdk
     */
    const val HTTP_SDK_DIAL_CONFIG = "Xksdk/call/getServerCallData"
    const val HTTP_SDK_CHECK_NUMBER = "Xksdk/call/checkNumber"
    const val HTTP_SDK_DIAL_CLOUD_PHONE = "Xksdk/call/callShiyu"
    const val HTTP_SDK_LIMIT_PHONE = "Xksdk/call/limitPhone"
    /**
     * V5
     */
    const val HTTP_LOGIN_LIMIT_CONFIG = "V5/Info/get_cti_data"
    const val HTTP_V5_DIAL_CONFIG = "V5/Info/getServerCallData"
    const val HTTP_V5_CHECK_NUMBER = "V5/Info/checkNumber"
    const val HTTP_V5_DIAL_CLOUD_PHONE = "V5/Info/callShiyu"
    const val HTTP_V5_LIMIT_PHONE = "V5/Limit/limitPhone"
    /**
     * 录音配置
     */
    const val HTTP_RECORD_CONFIG = "Api/Crm/getRecordConfig"

    /**
     * Source retention means this marker is dropped at compile time and enforces nothing at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Url
}

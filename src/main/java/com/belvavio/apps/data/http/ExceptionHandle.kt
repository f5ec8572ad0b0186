package com.belvavio.apps.data.http

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.belvavio.apps.api.ApiError
import com.belvavio.apps.entity.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Turns any error of a request stream into an ApiException with an ApiError code.
 */
object ExceptionHandle {

    fun handleException(e: Throwable): ApiException {
        // An ApiException passes through unchanged, so its own code and message are kept rather
        // than replaced by http_data_error.
        if (e is ApiException) return e
        val ex = ApiException()
        // The original error stays reachable as the cause.
        ex.initCause(e)
        when (e) {
            is HttpException -> {
                ex.code = ApiError.http_data_error
                ex.message = "网络错误(${e.code()})"
            }
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
                ex.code = ApiError.HTTP_DATA_RULE_ERROR
                ex.message = "解析错误"
            }
            is SocketTimeoutException -> {
                ex.code = ApiError.HTTP_DATA_TIMEOUT
                ex.message = "连接超时"
            }
            is ConnectException, is UnknownHostException -> {
                ex.code = ApiError.http_data_error
                ex.message = "连接失败"
            }
            is SSLException -> {
                ex.code = ApiError.http_data_error
                ex.message = "证书验证失败"
            }
            else -> {
                ex.code = ApiError.http_data_error
                // Any other error keeps its own message; a null message falls back to the fixed
                // text.
                ex.message = e.message ?: "未知错误"
            }
        }
        return ex
    }
}

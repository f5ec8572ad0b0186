/*
 * Turns an integer error code into an ApiException that carries that code and a Chinese message
 * for the user. The object holds no state, and each call returns a new exception. Known codes are
 * 1001–1027, mostly dial and number limits, and 2001–2004, which are secondary-number input
 * checks.
 */
package com.belvavio.apps.api

import com.belvavio.apps.entity.ApiException

/**
 * Description: 错误解析管理类
 */
object ApiExceptionHandle {
    /**
     * 根据错误码生成带提示信息的异常
     */
    fun handleException(error: Int): ApiException {
        // A new instance is built on every call, so callers can change the returned exception
        // without affecting others.
        val apiException = ApiException()
        apiException.code = error
        // The branch reads the code just stored. For example, 1005 yields the one-minute
        // dial-limit text. Any code not listed, such as 9999, falls to else: the code is kept as
        // given and the message becomes "未知".
        when (apiException.code) {
            1001 -> apiException.message = "被叫号码不能为空"
            1002 -> apiException.message = "SIM卡列表为空"
            1003 -> apiException.message = "没有权限"
            1004 -> apiException.message = "选择的拨号方式不可用"
            1005 -> apiException.message = "当前拨号已达1分钟拨号上限"
            1006 -> apiException.message = "当前拨号已达30分钟拨号上限"
            1007 -> apiException.message = "当前拨号已达60分钟拨号上限"
            1008 -> apiException.message = "当前拨号已达单日拨号上限"
            1009 -> apiException.message = "当前外呼未达到呼叫间隔时间"
            1010 -> apiException.message = "工作小号未配置"
            1011 -> apiException.message = "工作小号达到时间上限"
            1012 -> apiException.message = "帐号未绑定(userId/token is null)"
            1013 -> apiException.message = "该号码为黑名单,限制呼叫"
            1014 -> apiException.message = "该号码为空号,限制呼叫"
            1015 -> apiException.message = "该号码为停机号,限制呼叫"
            1016 -> apiException.message = "该号码为沉默号,限制呼叫"
            1017 -> apiException.message = "该号码为风险号,限制呼叫"
            1018 -> apiException.message = "该号码为敏感号,限制呼叫"
            1019 -> apiException.message = "该号码为超频号,限制呼叫"
            1020 -> apiException.message = "该号码为低风险号,限制呼叫"
            1021 -> apiException.message = "该号码为中风险号,限制呼叫"
            1022 -> apiException.message = "该号码为高风险号,限制呼叫"
            1023 -> apiException.message = "中间号不能为空"
            1024 -> apiException.message = "请选择主叫呼出"
            1025 -> apiException.message = "未绑定中间号"
            // 1026 sets the same message text as 1011, so callers that need to tell them apart
            // must compare code rather than message.
            1026 -> apiException.message = "工作小号达到时间上限"
            1027 -> apiException.message = "副号为空"
            2001 -> apiException.message = "副号1不能为空"
            2002 -> apiException.message = "副号不能相同"
            2003 -> apiException.message = "请按顺序依次输入"
            2004 -> apiException.message = "必须大于0"
            else -> apiException.message = "未知"
        }
        // Code and message are always both set before the exception is returned.
        return apiException
    }
}

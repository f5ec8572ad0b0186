/*
 * Collects the integer error codes used by the app's API layer. Plain constants in the object
 * cover HTTP errors, and the first digit marks the group: 1xxxx for common data errors, 4xxxx for
 * token errors, 2xxxx for login errors and 5xxxx for contact-upload errors. Dialing codes
 * (1001–1027) and multi-number setting codes (2001–2004) sit in the companions of two annotation
 * classes. Those annotations are kept only in source.
 */
package com.belvavio.apps.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

object ApiError {
    /**
     * http接口公共错误
     */
    const val http_data_error = 10001
    const val HTTP_DATA_EMPTY = 10002
    const val HTTP_DATA_RULE_ERROR = 10003
    const val HTTP_DATA_RULE_FAIL = 10004
    const val HTTP_DATA_TIMEOUT = 10005
    const val HTTP_DATA_REPEAT = 10006

    /**
     * http接口token错误
     */
    const val HTTP_TOKEN_EMPTY = 40001
    const val HTTP_TOKEN_ERROR = 40002
    const val HTTP_TOKEN_FAIL = 40003
    const val HTTP_CRM_EXPIRE = 40004

    /**
     * Although it sits in the token group, its value falls in the 2xxxx login range, just after
     * HTTP_DATA_NOT_EMPTY through HTTP_CRM_NOT_OPEN.
     */
    const val http_data_get_Token_error = 20007

    /**
     * http登入错误
     */
    const val HTTP_DATA_NOT_EMPTY = 20001
    /**
     * Login codes run from 20001 upward.
     */
    const val HTTP_DATA_TYPE_NOT_SUPPORT = 20002
    const val HTTP_DATA_PHONE_ERROR = 20003
    const val HTTP_DATA_PASS_ERROR = 20004
    const val HTTP_DATA_NOT_ENTERPRISE = 20005
    const val HTTP_CRM_NOT_OPEN = 20006
    const val HTTP_DATA_ENTERPRISE_NOT_AUTHORIZE = 20006

    /**
     * 上传通讯录时错误
     */
    const val HTTP_DATA_TYPE_ERROR = 50001
    /**
     * Contact-upload codes are numbered 50001–50003.
     */
    const val HTTP_DATA_CALLER_NOT_EMPTY = 50002
    const val HTTP_DATA_PHONE_NOT_EMPTY = 50003

    /**
     * 外呼错误
     */
    @MustBeDocumented
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CallError {
        /**
         * Call codes run without gaps from 1001 to 1027, so a new code should take 1028.
         */
        companion object {
            const val CALL_ERROR_NUMBER_EMPTY = 1001               //拨打号码不能为空
            const val CALL_ERROR_SIM_EMPTY = 1002                  //拨打SIM卡不能为空
            const val CALL_ERROR_PERMISSION = 1003                 //拨打电话失败，无电话通讯录权限
            const val CALL_ERROR_TYPE_UNAVAILABLE = 1004           //当前使用的拨打方式接口失败
            const val CALL_ERROR_LIMIT_1_MINUTE = 1005             //已超过1分钟通话限制
            const val CALL_ERROR_LIMIT_30_MINUTE = 1006            //已超过30分钟通话限制
            const val CALL_ERROR_LIMIT_60_MINUTE = 1007            //已超过60分钟通话限制
            /**
             * Limits the same number to one call every 24 hours.
             */
            const val CALL_ERROR_LIMIT_1_DAY = 1008                //同一个号码，24小时内，允许拨打一次
            /**
             * Requires at least 20 seconds between two dials of the same number.
             */
            const val CALL_ERROR_LIMIT_SPACE = 1009                //同一个号码，两次拨打时间间隔不能小于20s
            const val CALL_ERROR_MULTI_NUMBER_NOT_CONFIG = 1010    //未设置多号通手机号码或区间
            const val CALL_ERROR_MULTI_NUMBER_30_LIMIT = 1011      //已超过30分钟通话限制
            const val CALL_ERROR_ACCOUNT_UNBIND = 1012             //请绑定手机号后再通话
            /**
             * The number in each STATUS_ name is not the constant's value. For example,
             * CALL_ERROR_NUMBER_STATUS_101 is 1013, and STATUS_0 is 1014.
             */
            const val CALL_ERROR_NUMBER_STATUS_101 = 1013          //当前号码，暂停使用
            const val CALL_ERROR_NUMBER_STATUS_0 = 1014            //当前号码状态异常
            const val CALL_ERROR_NUMBER_STATUS_2 = 1015            //当前号码状态离线
            const val CALL_ERROR_NUMBER_STATUS_4 = 1016            //当前号码欠费，联系管理员处理
            const val CALL_ERROR_NUMBER_STATUS_5 = 1017            //当前号码充值中，请稍后
            const val CALL_ERROR_NUMBER_STATUS_201 = 1018          //正在呼叫中，请稍后
            const val CALL_ERROR_NUMBER_STATUS_202 = 1019          //振铃，请稍后
            const val CALL_ERROR_NUMBER_STATUS_635 = 1020          //被叫欠费
            const val CALL_ERROR_NUMBER_STATUS_657 = 1021          //被叫不可达
            const val CALL_ERROR_NUMBER_STATUS_671 = 1022          //黑名单
            const val CALL_ERROR_X_NUMBER_EMPTY = 1023             //当前X号码为空
            const val CALL_ERROR_CALLER_EMPTY = 1024               //未配置主叫号码
            const val CALL_ERROR_X_NUMBER_NU_BIND = 1025           //该账号未加入部门，请联系管理员
            const val CALL_ERROR_MULTI_NUMBER_60_LIMIT = 1026      //已超过60分钟通话限制
            const val CALL_ERROR_MULTI_NUMBER_DEPUTY_NULL = 1027   //超进线未设置副号码
        }
    }

    /**
     * 设置多号通时错误
     */
    @MustBeDocumented
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SetError {
        /**
         * Multi-number setting codes start at 2001, apart from the 1xxx call codes.
         */
        companion object {
            const val SET_ERROR_DEPUTY_1_EMPTY = 2001               //副号码数量必须在1个号码以上
            const val SET_ERROR_DEPUTY_IDENTICAL = 2002             //副号码中存在与主机号码相同的号码
            const val SET_ERROR_DEPUTY_ORDER = 2003                 //子号码顺序错误
            const val SET_ERROR_LESS_ZERO = 2004
        }
    }

}

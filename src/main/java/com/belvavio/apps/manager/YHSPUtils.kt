package com.belvavio.apps.manager

import com.tencent.mmkv.MMKV

/**
 * The SDK's settings, kept in MMKV (MMKV.initialize runs in YHApiUtil.init). Callers read some
 * values as properties and some through getter calls, so those values have both; the property
 * getters carry a JVM name that keeps them apart from the getter functions.
 */
object YHSPUtils {
    /**
     * Renaming the ID or any key below leaves values already stored under the old name unread.
     */
    private const val MMKV_ID = "yh_api_sp"

    private const val KEY_APP_ID = "app_id"
    private const val KEY_APP_TOKEN = "app_token"
    private const val KEY_NET_MODE = "net_mode"
    private const val KEY_LOGIN_ID = "login_id"
    private const val KEY_LOGIN_VERIFY = "login_verify"
    private const val KEY_ENTERPRISE_SERVER = "enterprise_server"
    private const val KEY_DOMAIN_POINT = "domain_point"
    private const val KEY_DIAL_LIMIT_OPEN = "dial_limit_open"
    private const val KEY_DIAL_LIMIT_MODE = "dial_limit_mode"
    private const val KEY_DIAL_LIMIT_MINUTE_1 = "dial_limit_minute_1"
    private const val KEY_DIAL_LIMIT_MINUTE_30 = "dial_limit_minute_30"
    private const val KEY_DIAL_LIMIT_MINUTE_60 = "dial_limit_minute_60"
    private const val KEY_DIAL_LIMIT_DAY_1 = "dial_limit_day_1"
    private const val KEY_DIAL_LIMIT_SPACE = "dial_limit_space"
    private const val KEY_DIAL_OVERCLOCKING = "dial_overclocking_detection"
    private const val KEY_CALL_TYPE = "call_type"
    private const val KEY_DIAL_DEFAULT_CARD = "dial_default_card"
    private const val KEY_DIAL_CARD_AUTOMATIC = "dial_card_automatic"
    private const val KEY_RECORD_SWITCH_MODE = "record_automatic_switch_mode"

    /**
     * Opened on first use, so MMKV.initialize must have run before any property here is read or
     * written.
     */
    private val kv: MMKV by lazy { MMKV.mmkvWithID(MMKV_ID) }

    var appId: String
        /**
         * The JVM name is needed because the plain getter would be named getAppId and clash with
         * the function below.
         */
        @JvmName("appId") get() = getAppId()
        set(value) { kv.encode(KEY_APP_ID, value) }

    fun getAppId(): String = kv.decodeString(KEY_APP_ID, "") ?: ""

    var appToken: String
        get() = kv.decodeString(KEY_APP_TOKEN, "") ?: ""
        set(value) { kv.encode(KEY_APP_TOKEN, value) }

    /**
     * 0: SDK server (appId/token), 1: V5 enterprise server (loginId/verify).
     */
    var netMode: Int
        @JvmName("netMode") get() = getNetMode()
        set(value) { kv.encode(KEY_NET_MODE, value) }

    /**
     * Defaults to 0, the SDK server mode.
     */
    fun getNetMode(): Int = kv.decodeInt(KEY_NET_MODE, 0)

    var loginId: String
        get() = kv.decodeString(KEY_LOGIN_ID, "") ?: ""
        set(value) { kv.encode(KEY_LOGIN_ID, value) }

    var loginVerify: String
        get() = kv.decodeString(KEY_LOGIN_VERIFY, "") ?: ""
        set(value) { kv.encode(KEY_LOGIN_VERIFY, value) }

    /**
     * Null when never set, unlike the other string settings, which fall back to empty.
     */
    var enterpriseServer: String?
        @JvmName("enterpriseServer") get() = getEnterpriseServer()
        set(value) { kv.encode(KEY_ENTERPRISE_SERVER, value) }

    fun getEnterpriseServer(): String? = kv.decodeString(KEY_ENTERPRISE_SERVER, null)

    var domainPoint: String
        @JvmName("domainPoint") get() = getDomainPoint()
        set(value) { kv.encode(KEY_DOMAIN_POINT, value) }

    fun getDomainPoint(): String = kv.decodeString(KEY_DOMAIN_POINT, "") ?: ""

    var isDialLimitOpen: Boolean
        /**
         * The getter of an is-prefixed property is named isDialLimitOpen on the JVM, which would
         * clash with the function below.
         */
        @JvmName("dialLimitOpen") get() = isDialLimitOpen()
        set(value) { kv.encode(KEY_DIAL_LIMIT_OPEN, value) }

    fun isDialLimitOpen(): Boolean = kv.decodeBool(KEY_DIAL_LIMIT_OPEN, false)

    /**
     * 0: the limits below are minutes of talk time, 1: they are numbers of calls.
     */
    var dialLimitMode: Int
        get() = kv.decodeInt(KEY_DIAL_LIMIT_MODE, 1)
        set(value) { kv.encode(KEY_DIAL_LIMIT_MODE, value) }

    /**
     * This limit defaults to 0, as do the other limits and the spacing below.
     */
    var dialLimitMinute1: Int
        get() = kv.decodeInt(KEY_DIAL_LIMIT_MINUTE_1, 0)
        set(value) { kv.encode(KEY_DIAL_LIMIT_MINUTE_1, value) }

    var dialLimitMinute30: Int
        get() = kv.decodeInt(KEY_DIAL_LIMIT_MINUTE_30, 0)
        set(value) { kv.encode(KEY_DIAL_LIMIT_MINUTE_30, value) }

    var dialLimitMinute60: Int
        get() = kv.decodeInt(KEY_DIAL_LIMIT_MINUTE_60, 0)
        set(value) { kv.encode(KEY_DIAL_LIMIT_MINUTE_60, value) }

    var dialLimitDay1: Int
        get() = kv.decodeInt(KEY_DIAL_LIMIT_DAY_1, 0)
        set(value) { kv.encode(KEY_DIAL_LIMIT_DAY_1, value) }

    /**
     * Least seconds between two calls.
     */
    var dialLimitSpace: Int
        get() = kv.decodeInt(KEY_DIAL_LIMIT_SPACE, 0)
        set(value) { kv.encode(KEY_DIAL_LIMIT_SPACE, value) }

    /**
     * No JVM name is needed here: this getter compiles to isDialOverclockingDetection, which
     * differs from getDialOverclockingDetection.
     */
    var isDialOverclockingDetection: Boolean
        get() = getDialOverclockingDetection()
        set(value) { kv.encode(KEY_DIAL_OVERCLOCKING, value) }

    fun getDialOverclockingDetection(): Boolean = kv.decodeBool(KEY_DIAL_OVERCLOCKING, false)

    var callType: Int
        get() = kv.decodeInt(KEY_CALL_TYPE, 0)
        set(value) { kv.encode(KEY_CALL_TYPE, value) }

    /**
     * imsi key of the default SIM card, empty for none.
     */
    var dialDefaultCard: String
        @JvmName("dialDefaultCard") get() = getDialDefaultCard()
        set(value) { kv.encode(KEY_DIAL_DEFAULT_CARD, value) }

    fun getDialDefaultCard(): String = kv.decodeString(KEY_DIAL_DEFAULT_CARD, "") ?: ""

    var dialCardAutomatic: Boolean
        @JvmName("dialCardAutomatic") get() = getDialCardAutomatic()
        set(value) { kv.encode(KEY_DIAL_CARD_AUTOMATIC, value) }

    fun getDialCardAutomatic(): Boolean = kv.decodeBool(KEY_DIAL_CARD_AUTOMATIC, false)

    /**
     * 0 no upload, 1 upload on import, 2 real-time upload.
     */
    var recordAutomaticSwitchMode: Int
        get() = kv.decodeInt(KEY_RECORD_SWITCH_MODE, 0)
        set(value) { kv.encode(KEY_RECORD_SWITCH_MODE, value) }
}

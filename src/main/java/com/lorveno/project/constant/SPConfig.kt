/*
 * Holds string keys for key-value settings, grouped by nested objects into dial limits and
 * dual-SIM choice (Service), local server and recording configuration (LOCAL), and login
 * credentials (AUTH). The outer class has no members of its own, so callers reach keys as
 * SPConfig.Service.SP_DIAL_LIMIT_OPEN and so on. Each key is a compile-time constant, so a saved
 * value is found only while its string stays unchanged.
 */
package com.lorveno.project.constant

class SPConfig {


    object Service {
        const val SP_DIAL_LIMIT_MODE = "sp_dial_limit_mode"
        // 不限制 1 2 3
        const val SP_DIAL_LIMIT_OPEN = "sp_dial_limit_open"//通话限制的开关

        /**
         * The 60 minute, 30 minute, 1 minute and 24 hour keys each name a separate call-count
         * limit, one key per time window.
         */
        const val SP_DIAL_LIMIT_MINUTE_60 = "sp_dial_limit_minute_60"//60分钟分钟的次数
        const val SP_DIAL_LIMIT_MINUTE_30 = "sp_dial_limit_minute_30"//30分钟分钟的次数
        const val SP_DIAL_LIMIT_MINUTE_1 = "sp_dial_limit_minute_1"//1分钟分钟的次数
        const val SP_DIAL_LIMIT_SPACE = "sp_dial_limit_space"//时间间隔
        const val SP_DIAL_LIMIT_DAY_1 = "sp_dial_limit_day_1"//24小时分钟的次数

        /*双卡*/
        const val SP_DIAL_DEFAULT_CARD = "sp_dial_default_card"//默认卡 0:未设置1:卡一 2:卡二
        const val SP_DIAL_OVERCLOCKING_DETECTION = "sp_dial_overclocking_detection"//倍速检测
        const val SP_DIAL_CARD_AUTOMATIC = "sp_dial_card_automatic"//拨打电话时自动切换到呼出次数少的卡 0 否 1是

    }

    object LOCAL {
        const val SP_BASE_URL = "sp_base_url"
        const val SP_CALL_TYPE = "sp_call_type"
        const val SP_CALL_PHONE_TIME = "sp_call_phone_time"


        /*录音配置*/
        /*录音自动开关*/
        const val SP_RECORD_AUTOMATIC_SWITCH = "sp_record_automatic_switch"

        /*录音配置地址1*/
        const val SP_RECORD_CONFIG_URL1 = "sp_record_config_url1"

        /*录音配置地址2*/
        const val SP_RECORD_CONFIG_URL2 = "sp_record_config_url2"

        /*录音配置地址3*/
        const val SP_RECORD_CONFIG_URL3 = "sp_record_config_url3"

        /*录音配置地址*/
        const val SP_RECORD_CONFIG_ROUTE = "sp_record_config_route"




    }

    object AUTH {
        const val SP_LOGIN_ID = "sp_login_id"

        /**
         * Unlike every other entry here, the string drops the NAME part of the constant's name.
         */
        const val SP_NAME_AUTH_INFO_PREFS = "sp_auth_info_prefs"  //SharedPreferences文件的名称

        const val SP_APP_ID = "sp_app_id"
        const val SP_APP_TOKEN = "sp_app_token"

        const val SP_SDK_NET_MODE = "sp_sdk_net_mode"//登录域名选择的环境
        const val SP_LOGIN_VERIFY = "sp_login_verify"//登录手机验证码
        const val SP_ENTERPRISE_SERVER = "sp_enterprise_server"
        const val SP_DOMAIN_POINT = "sp_domain_point"

    }


}

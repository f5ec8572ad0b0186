package com.belvavio.apps.entity.analysis

/**
 * Fields default to 0, which means interval off and count limit.
 */
class DialLimitConfig {

    var limit_config = 0// 0关闭间隔时间1开启间隔时间 2 0点-6点拨打限制
    var calltype = 0// 0限制拨打次数 1 限制拨打时长
    var interval_num = 0//间隔时间
    var hour1 = 0
    var min1 = 0
    var hour2 = 0
    var hour3 = 0

}

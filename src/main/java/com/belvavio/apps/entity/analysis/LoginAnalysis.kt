/*
 * Carries a login result: an id, a verify string, the limit_config mode and the company's
 * addresses.
 */
package com.belvavio.apps.entity.analysis

class LoginAnalysis {

    var company: DistributeBean? = null
    var limit_config = 0// 0关闭间隔时间1开启间隔时间 2 0点-6点拨打限制
    var id: String? = null
    var verify: String? = null

    class DistributeBean {
        var server_ip: String? = null
        var domain: String? = null
        var socket_ip: String? = null
        /**
         * The port is kept as a string, like the address fields.
         */
        var sc_port: String? = null
    }
}

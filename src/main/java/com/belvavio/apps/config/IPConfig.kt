package com.belvavio.apps.config

import com.belvavio.apps.manager.YHSPUtils

object IPConfig {

    var ipString = ""

    /**
     * Recomputed on every read, so a changed domain point applies without restart. The system
     * property "yh.server.url" (a server root ending in "/") takes the place of the fixed hosts.
     */
    val baseUrl: String
        get() {
            System.getProperty("yh.server.url")?.takeIf { it.isNotEmpty() }?.let { return it }
            val domainPoint = YHSPUtils.getDomainPoint()
            // Null, empty or unrecognised domain points all fall back to the production server.
            return if (domainPoint.isNullOrEmpty()) {
                "https://prod-server.example/"
            } else {
                when (domainPoint) {
                    "QA" -> "https://test-server.example/"
                    "DEV" -> "https://staging-server.example/"
                    else -> "https://prod-server.example/"
                }
            }
        }

    // Net mode 1 routes requests to the enterprise's own server
    val enterpriseServerUrl: String
        get() = if (YHSPUtils.getNetMode() == 1) {
            "http://${YHSPUtils.getEnterpriseServer()}/"
        } else {
            baseUrl
        }
}

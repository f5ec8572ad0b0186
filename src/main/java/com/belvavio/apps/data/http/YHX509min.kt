package com.belvavio.apps.data.http

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Trust manager for Android below 7.0: checks certificates with the system's default trust store.
 */
class YHX509min : X509TrustManager {

    /**
     * Same delegate as YHX509, without the socket- and engine-aware checks that class adds.
     */
    private val system: X509TrustManager = systemTrustManager()

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        system.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
        system.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers
}

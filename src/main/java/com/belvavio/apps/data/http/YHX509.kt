package com.belvavio.apps.data.http

import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

/**
 * Trust manager for Android 7.0+: checks certificates with the system's default trust store,
 * including the socket/engine-aware checks.
 */
class YHX509 : X509ExtendedTrustManager() {

    /**
     * Built once per instance from the default TrustManagerFactory; every check delegates to it.
     */
    private val system: X509TrustManager = systemTrustManager()

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        system.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
        system.checkServerTrusted(chain, authType)

    /**
     * If the system manager is not an extended one, the plain check runs and the socket or engine
     * is ignored. The same holds for the three overloads below.
     */
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, socket: Socket?) {
        val tm = system
        if (tm is X509ExtendedTrustManager) tm.checkClientTrusted(chain, authType, socket)
        else tm.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, socket: Socket?) {
        val tm = system
        if (tm is X509ExtendedTrustManager) tm.checkServerTrusted(chain, authType, socket)
        else tm.checkServerTrusted(chain, authType)
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, engine: SSLEngine?) {
        val tm = system
        if (tm is X509ExtendedTrustManager) tm.checkClientTrusted(chain, authType, engine)
        else tm.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, engine: SSLEngine?) {
        val tm = system
        if (tm is X509ExtendedTrustManager) tm.checkServerTrusted(chain, authType, engine)
        else tm.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers
}

/**
 * Initialising with a null KeyStore loads the platform's default trust anchors.
 */
internal fun systemTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    // first() throws NoSuchElementException when the factory returns no X509TrustManager.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

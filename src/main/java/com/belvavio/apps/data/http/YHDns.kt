/*
 * Resolves host names through the system resolver but keeps only IPv4 addresses, so an IPv6-only
 * host resolves to an empty list.
 */
package com.belvavio.apps.data.http

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

class YHDns : Dns{
    override fun lookup(hostname: String): MutableList<InetAddress> {
        return mutableListOf<InetAddress>().also {
            it += Dns.SYSTEM.lookup(hostname).filterIsInstance<Inet4Address>()
        }

    }
}

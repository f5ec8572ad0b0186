package com.belvavio.apps.utils

import java.security.MessageDigest

object ConvertUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    fun encodeMd5(data: String): String {
        // The digest is always 16 bytes, giving 32 hex characters.
        val digest = MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            // The mask maps a negative byte to 0..255, so -1 prints as "ff" rather than
            // "ffffffff".
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * Milliseconds expressed in the given unit (in milliseconds), e.g. 1000 gives seconds.
     */
    fun millis2TimeSpan(millis: Long, unit: Int): Long = millis / unit
}

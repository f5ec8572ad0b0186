/*
 * Writes a message to the java.util.logging Logger named by the tag: INFO when the type equals
 * OkHttp's Platform.INFO, WARNING otherwise.
 */
package com.belvavio.apps.data.http.interceptor.logging

import java.util.logging.Logger
import okhttp3.internal.platform.Platform

class I protected constructor() {
    init {
        // Any instantiation throws, so log is reached only through the companion.
        throw UnsupportedOperationException()
    }

    companion object {
        fun log(type: Int, tag: String?, msg: String?) {
            val logger = Logger.getLogger(tag)
            if (type != Platform.INFO) {
                logger.log(java.util.logging.Level.WARNING, msg)
            } else {
                logger.log(java.util.logging.Level.INFO, msg)
            }
        }
    }
}

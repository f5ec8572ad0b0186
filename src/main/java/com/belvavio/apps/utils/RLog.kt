package com.belvavio.apps.utils

import android.util.Log

/**
 * SDK log: to logcat in debug mode, and always to the OnLogListener given to init.
 */
object RLog {
    private const val TAG = "YHApi"

    fun i(msg: String) {
        if (Utils.isDeBug) Log.i(TAG, msg)
        // Runs whether or not debug is on, after any logcat write.
        Utils.printLog(msg)
    }

    fun e(msg: String) {
        if (Utils.isDeBug) Log.e(TAG, msg)
        Utils.printLog(msg)
    }
}

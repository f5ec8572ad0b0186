package com.belvavio.apps.data.http

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * False when the service is missing or no network is active. Reading activeNetworkInfo needs
     * the ACCESS_NETWORK_STATE permission.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}

/*
 * Answers whether the active network reaches the internet, and returns false when there is no
 * connectivity service or no active network.
 */
package com.welvora.library.Utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {
    /**
     * Whether the device has an active network that reaches the internet: the active network
     * has the internet capability, or (older reporting) the active network info is connected.
     */
    @JvmStatic
    fun isNetworkActive(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network)
        // When the capabilities are missing or lack the internet capability, the deprecated
        // connected flag gives the answer instead.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}

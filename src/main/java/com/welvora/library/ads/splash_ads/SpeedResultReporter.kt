/*
 * Logs a measured download speed in Mbps under the splash's tag, then passes it to the result
 * callback.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log

class SpeedResultReporter(
    private val splash: AsyncSplash,
    private val speedMbps: Double,
    private val onResult: (Double) -> Unit
) {
    fun execute() {
        Log.d(splash.TAG, "measureDownloadSpeed: $speedMbps")
        onResult(speedMbps)
    }
}

/*
 * Reports a download speed of zero to the result callback.
 */
package com.welvora.library.ads.splash_ads

class ZeroSpeedReporter(
    private val onResult: (Double) -> Unit
) {
    fun execute() {
        onResult(0.0)
    }
}

/*
 * Runs the splash's billing initialization from a coroutine.
 */
package com.welvora.library.ads.splash_ads

class BillingInitializer(
    private val splash: AsyncSplash
) {
    suspend fun execute() {
        splash.initBilling()
    }
}

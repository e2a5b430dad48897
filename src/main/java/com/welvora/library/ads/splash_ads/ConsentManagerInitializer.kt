/*
 * Runs the splash's consent manager initialization for its activity from a coroutine.
 */
package com.welvora.library.ads.splash_ads

class ConsentManagerInitializer(
    private val splash: AsyncSplash
) {
    suspend fun execute() {
        splash.initAdsConsentManager(splash.activity)
    }
}

/*
 * Runs the splash's tech manager initialization for its activity from a coroutine.
 */
package com.welvora.library.ads.splash_ads

class TechManagerInitializer(
    private val splash: AsyncSplash
) {
    suspend fun execute() {
        splash.initTechManager(splash.activity)
    }
}

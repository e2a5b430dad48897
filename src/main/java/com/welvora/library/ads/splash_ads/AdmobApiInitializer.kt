/*
 * Runs the splash's Admob API initialization for its activity from a coroutine.
 */
package com.welvora.library.ads.splash_ads

class AdmobApiInitializer(
    private val splash: AsyncSplash
) {
    suspend fun execute() {
        splash.initAdmobApi(splash.activity)
    }
}

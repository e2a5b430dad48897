/*
 * Runs the splash's remote config initialization for its activity from a coroutine.
 */
package com.welvora.library.ads.splash_ads

class RemoteConfigInitializer(
    private val splash: AsyncSplash
) {
    suspend fun execute() {
        splash.initRemoteConfig(splash.activity)
    }
}

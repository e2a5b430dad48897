/*
 * Invokes the supplied completion callback each time execute is called.
 */
package com.welvora.library.ads.splash_ads

class AsyncSplashDoneCaller(
    private val onAsyncSplashDone: () -> Unit
) {
    fun execute() {
        onAsyncSplashDone()
    }
}

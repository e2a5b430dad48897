/*
 * Has the splash load its banner into its container with the given lifecycle owner, banner ids and
 * ads key.
 */
package com.welvora.library.ads.splash_ads

import androidx.lifecycle.LifecycleOwner

class BannerSplashShower(
    private val splash: AsyncSplash,
    private val lifecycleOwner: LifecycleOwner
) {
    fun execute() {
        splash.loadBannerSplash(
            splash.activity,
            lifecycleOwner,
            splash.frAdsBannerSplash,
            splash.listIdBannerSplash,
            splash.adsKey
        )
    }
}

/*
 * Reads the splash ad settings from remote config and builds an AdsSplash from them. It copies the
 * splash's keys and loop flag onto that object, then shows the splash ads with the splash's
 * callbacks.
 */
package com.welvora.library.ads.splash_ads

import com.welvora.library.Utils.RemoteConfigHelper

class AdsSplashSetup(
    private val splash: AsyncSplash
) {
    fun execute() {
        var ads_rate = RemoteConfigHelper.getInstance().get_config_string(splash.activity, RemoteConfigHelper.rate_aoa_inter_splash)
        // An empty remote value falls back to the fixed default rate string.
        if (ads_rate.isEmpty()) {
            ads_rate = "0_100"
        }
        val ads_open = RemoteConfigHelper.getInstance().get_config(splash.activity, splash.keyAdsOpenSplash)
        val ads_inter = RemoteConfigHelper.getInstance().get_config(splash.activity, splash.keyAdsInterSplash)
        splash.adsSplash = AdsSplash.init(ads_open, ads_inter, ads_rate)
        splash.adsSplash?.setKeyAdsInterSplash(splash.keyAdsInterSplash)
        splash.adsSplash?.setKeyAdsOpenSplash(splash.keyAdsOpenSplash)
        splash.adsSplash?.setLoopAdsSplash(splash.isLoopAdsSplash)
        splash.showAdsSplash(splash.activity, splash.appOpenCallback, splash.interCallback)
    }
}

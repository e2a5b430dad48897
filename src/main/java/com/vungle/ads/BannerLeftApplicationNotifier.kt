/*
 * Forwards a left-application event to the banner's listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class BannerLeftApplicationNotifier(private val bannerAd: BannerAd) : Callback0 {
    override fun invoke() {
        bannerAd.adListener?.onAdLeftApplication(bannerAd)
    }
}

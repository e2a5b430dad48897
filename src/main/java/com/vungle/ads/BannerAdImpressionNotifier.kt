/*
 * Forwards a banner impression to its listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class BannerAdImpressionNotifier(private val bannerAd: BannerAd) : Callback0 {
    override fun invoke() {
        bannerAd.adListener?.onAdImpression(bannerAd)
    }
}

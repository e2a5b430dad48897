/*
 * Forwards the banner end event to its listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class BannerAdEndNotifier(private val bannerAd: BannerAd) : Callback0 {
    override fun invoke() {
        bannerAd.adListener?.onAdEnd(bannerAd)
    }
}

/*
 * Forwards a native ad impression to its listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class NativeAdImpressionNotifier(private val nativeAd: NativeAd) : Callback0 {
    override fun invoke() {
        nativeAd.adListener?.onAdImpression(nativeAd)
    }
}

/*
 * Forwards a native ad click to its listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class NativeAdClickedNotifier(private val nativeAd: NativeAd) : Callback0 {
    override fun invoke() {
        nativeAd.adListener?.onAdClicked(nativeAd)
    }
}

/*
 * Forwards the native ad end event to its listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class NativeAdEndNotifier(private val nativeAd: NativeAd) : Callback0 {
    override fun invoke() {
        nativeAd.adListener?.onAdEnd(nativeAd)
    }
}

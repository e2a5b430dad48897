/*
 * Forwards the loaded event to any AdBase's listener, if one is set.
 */
package com.vungle.ads

import functions.Callback0

internal class BannerAdLoadedNotifier(private val adBase: AdBase) : Callback0 {
    override fun invoke() {
        adBase.adListener?.onAdLoaded(adBase)
    }
}
